/*
 * Inserts one order header into wms1.wms_order from an OrderDTO, binding eight columns in the
 * order of the column list. Both dates arrive as strings of epoch milliseconds and are turned into
 * Timestamps. Failures are rethrown wrapped in a plain Exception after the statement and
 * connection are closed.
 */
package com.torvevan.dao;

import com.torvevan.dao.dto.OrderDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

public class OrderDao extends BaseDao {
	public void save(OrderDTO order) throws Exception {
		Connection conn = null;
		PreparedStatement preStat = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append(" insert into wms1.wms_order(order_id, order_type, create_date, creator, p_delive_date, sn_number, supplier_id, supplier_name)");
			sb.append(" values(?,?,?,?,?,?,?,?)");
			conn = this.getDataSource().getConnection();
			preStat = conn.prepareStatement(sb.toString());
			preStat.setString(1, order.getOrderId());
			preStat.setString(2, order.getOrderType());
			// Long.valueOf parses the create date as milliseconds since the epoch. A null or
			// non-numeric value throws here, before execute, so no row is written.
			preStat.setObject(3, new Timestamp(Long.valueOf(order.getCreateDate())));
			preStat.setString(4, order.getCreator());
			// The delivery date is parsed the same way and has the same rule: it must be decimal
			// millisecond text.
			preStat.setObject(5, new Timestamp(Long.valueOf(order.getpDeliveDate())));
			preStat.setString(6, order.getSnNumber());
			preStat.setString(7, order.getSupplierId());
			preStat.setString(8, order.getSupplierName());
			preStat.execute();
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (preStat != null) {
				preStat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}
}
