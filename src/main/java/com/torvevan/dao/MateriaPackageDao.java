/*
 * Writes package rows into wms1.wms_checkin_package, either one at a time with save or many in a
 * single JDBC batch with batchSave. Both methods use the same 19-column insert and read every
 * getter of MateriaPackageDTO in column order. The three date fields travel as strings of epoch
 * milliseconds and become Timestamps here. A null or non-numeric date string stops the write with
 * a NumberFormatException, which reaches the caller wrapped in a plain Exception. Each call opens
 * its own connection from the inherited data source and closes the statement and then the
 * connection in finally.
 */
package com.torvevan.dao;

import com.torvevan.dao.dto.MateriaPackageDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

public class MateriaPackageDao extends BaseDao {

	/**
	 * Inserts one package row and returns nothing. All 19 placeholders are bound before execute,
	 * so a row either gets every value or is not sent.
	 */
	public void save(MateriaPackageDTO pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("insert into wms1.wms_checkin_package(order_id,detail_id,materia_id,materia_name,unit_id,unit_name,package_number,package_capacity,barcode,iqc_passed,");
			sb.append("create_date,update_date,checkin_status,sn_number,detail,product_date,position_id,unpack,rfid)");
			sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = this.getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getOrderId());
			pre.setString(2, pack.getDetailId());
			pre.setString(3, pack.getMateriaId());
			pre.setString(4, pack.getMateriaName());
			pre.setString(5, pack.getUnitId());
			pre.setString(6, pack.getUnitName());
			pre.setString(7, pack.getPackageNumber());
			pre.setString(8, pack.getPackageCapacity());
			pre.setString(9, pack.getBarcode());
			pre.setString(10, pack.getIqcPassed());
			// Long.valueOf parses the string as milliseconds since the epoch, so "1500" gives a
			// Timestamp 1.5 seconds after it. A null or blank string throws before any row is
			// written.
			pre.setObject(11, new Timestamp(Long.valueOf(pack.getCreateDate())));
			pre.setObject(12, new Timestamp(Long.valueOf(pack.getUpdateDate())));
			pre.setString(13, pack.getCheckinStatus());
			pre.setString(14, pack.getSnNumber());
			pre.setString(15, pack.getDetail());
			pre.setObject(16, new Timestamp(Long.valueOf(pack.getProductDate())));
			pre.setString(17, pack.getPositionId());
			pre.setString(18, pack.getUnpack());
			pre.setString(19, pack.getRfid());
			pre.execute();
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (pre != null) {
				pre.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * Sends every package in packs as one batch over one statement and one connection. An empty
	 * array adds nothing and still calls executeBatch.
	 */
	public void batchSave(MateriaPackageDTO[] packs) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("insert into wms1.wms_checkin_package(order_id,detail_id,materia_id,materia_name,unit_id,unit_name,package_number,package_capacity,barcode,iqc_passed,");
			sb.append("create_date,update_date,checkin_status,sn_number,detail,product_date,position_id,unpack,rfid)");
			sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = this.getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			// All 19 indexes are set on every pass, so no value from the previous package carries
			// into the next batched row.
			for (MateriaPackageDTO pack : packs) {
				pre.setString(1, pack.getOrderId());
				pre.setString(2, pack.getDetailId());
				pre.setString(3, pack.getMateriaId());
				pre.setString(4, pack.getMateriaName());
				pre.setString(5, pack.getUnitId());
				pre.setString(6, pack.getUnitName());
				pre.setString(7, pack.getPackageNumber());
				pre.setString(8, pack.getPackageCapacity());
				pre.setString(9, pack.getBarcode());
				pre.setString(10, pack.getIqcPassed());
				pre.setObject(11, new Timestamp(Long.valueOf(pack.getCreateDate())));
				pre.setObject(12, new Timestamp(Long.valueOf(pack.getUpdateDate())));
				pre.setString(13, pack.getCheckinStatus());
				pre.setString(14, pack.getSnNumber());
				pre.setString(15, pack.getDetail());
				pre.setObject(16, new Timestamp(Long.valueOf(pack.getProductDate())));
				pre.setString(17, pack.getPositionId());
				pre.setString(18, pack.getUnpack());
				pre.setString(19, pack.getRfid());
				// addBatch records the parameters as bound at this moment, which is why it must
				// follow the 19 set calls.
				pre.addBatch();
			}
			pre.executeBatch();
		} catch (Exception e) {
			// A date that fails to parse stops the loop before executeBatch, so none of the
			// packages are sent in that case.
			throw new Exception(e);
		} finally {
			if (pre != null) {
				pre.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

}
