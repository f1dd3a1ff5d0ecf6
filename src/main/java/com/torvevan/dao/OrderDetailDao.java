/*
 * Writes order lines into wms1.wms_order_detail, with save inserting one OrderDetailDTO and
 * batchSave sending an array of them as one JDBC batch. The two methods share an 18-column insert
 * and bind the same getters in the same order. They must be changed together when a column is
 * added. Three dates are converted from epoch-millisecond strings to Timestamps, so a null or
 * non-numeric date aborts the write. Each call owns its connection from the inherited data source
 * and closes the statement and then the connection in finally.
 */
package com.torvevan.dao;

import com.torvevan.dao.dto.OrderDetailDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

public class OrderDetailDao extends BaseDao {

	/**
	 * Inserts one order line. Nothing is executed until all 18 parameters are bound.
	 */
	public void save(OrderDetailDTO detail) throws Exception {
		Connection conn = null;
		PreparedStatement stat = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("insert into wms1.wms_order_detail(order_id,detail_id,materia_id,materia_name,supplier_id,supplier_name,connector_id,connector_name,");
			sb.append("connector_phone,purchase_number,delive_number,unit_id,unit_name,p_delive_date,create_date,creater_id,sn_number,product_date)");
			// The 18 placeholders follow the column list. purchase_number takes getPurchaseNum,
			// delive_number takes getDeliveNum, and p_delive_date takes getDeliveDate, so keep the
			// column text and the indexes aligned when either changes.
			sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = this.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, detail.getOrderId());
			stat.setString(2, detail.getDetailId());
			stat.setString(3, detail.getMateriaId());
			stat.setString(4, detail.getMateriaName());
			stat.setString(5, detail.getSupplierId());
			stat.setString(6, detail.getSupplierName());
			stat.setString(7, detail.getConnectorId());
			stat.setString(8, detail.getConnectorName());
			stat.setString(9, detail.getConnectorPhone());
			stat.setString(10, detail.getPurchaseNum());
			stat.setString(11, detail.getDeliveNum());
			stat.setString(12, detail.getUnitId());
			stat.setString(13, detail.getUnitName());
			// Each of the three dates goes through Long.valueOf. For example "2000" becomes a
			// Timestamp two seconds after the epoch, while null or "abc" throws
			// NumberFormatException.
			stat.setObject(14, new Timestamp(Long.valueOf(detail.getDeliveDate())));
			stat.setObject(15, new Timestamp(Long.valueOf(detail.getCreateDate())));
			stat.setString(16, detail.getCreatorId());
			stat.setString(17, detail.getSnNumber());
			stat.setObject(18, new Timestamp(Long.valueOf(detail.getProductDate())));
			stat.execute();
		} catch (Exception e) {
			// Every failure, whether from parsing or from SQL, is rethrown as a plain Exception
			// that wraps the original as its cause.
			throw new Exception(e);
		} finally {
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * Batches every element of the array over one prepared statement. An empty array still reaches
	 * executeBatch with no rows.
	 */
	public void batchSave(OrderDetailDTO[] detail) throws Exception {
		Connection conn = null;
		PreparedStatement stat = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("insert into wms1.wms_order_detail(order_id,detail_id,materia_id,materia_name,supplier_id,supplier_name,connector_id,connector_name,");
			sb.append("connector_phone,purchase_number,delive_number,unit_id,unit_name,p_delive_date,create_date,creater_id,sn_number,product_date)");
			sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = this.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			// The loop rebinds all 18 indexes on each pass, so values from the previous line never
			// leak into the next batched row.
			for (OrderDetailDTO d : detail) {
				stat.setString(1, d.getOrderId());
				stat.setString(2, d.getDetailId());
				stat.setString(3, d.getMateriaId());
				stat.setString(4, d.getMateriaName());
				stat.setString(5, d.getSupplierId());
				stat.setString(6, d.getSupplierName());
				stat.setString(7, d.getConnectorId());
				stat.setString(8, d.getConnectorName());
				stat.setString(9, d.getConnectorPhone());
				stat.setString(10, d.getPurchaseNum());
				stat.setString(11, d.getDeliveNum());
				stat.setString(12, d.getUnitId());
				stat.setString(13, d.getUnitName());
				stat.setObject(14, new Timestamp(Long.valueOf(d.getDeliveDate())));
				stat.setObject(15, new Timestamp(Long.valueOf(d.getCreateDate())));
				stat.setString(16, d.getCreatorId());
				stat.setString(17, d.getSnNumber());
				stat.setObject(18, new Timestamp(Long.valueOf(d.getProductDate())));
				// addBatch captures the current bindings, so it must come after all 18 set calls
				// for the line.
				stat.addBatch();
			}
			// Runs only if every element parsed. One bad date anywhere in the array leaves the
			// whole batch unsent.
			stat.executeBatch();
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

}
