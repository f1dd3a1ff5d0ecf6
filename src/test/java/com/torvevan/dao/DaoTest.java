/*
 * Integration tests that call the DAOs as a caller would, against a live database reached through
 * BaseDao's pool, then read the written rows back with plain SQL. Each test tags its rows with a
 * fresh random id so assertions count only its own rows; query and insertItem are static so the
 * servlet test reuses them.
 */
package com.torvevan.dao;

import static org.junit.Assert.*;

import com.torvevan.dao.dto.MateriaDTO;
import com.torvevan.dao.dto.MateriaPackageDTO;
import com.torvevan.dao.dto.OrderDTO;
import com.torvevan.dao.dto.OrderDetailDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.junit.Test;

/**
 * The DAO calls as a caller makes them, against the wms database of the README.
 */
public class DaoTest {
	/**
	 * JUnit builds a new instance per test method, so each test gets its own id: T plus the first
	 * eight characters of a random UUID.
	 */
	private final String id = "T" + UUID.randomUUID().toString().substring(0, 8);
	/**
	 * Current epoch milliseconds as text, used for every date field the tests set.
	 */
	private final String now = String.valueOf(System.currentTimeMillis());

	/** First column of the first row, or null when there is none. */
	public static String query(String sql, String param) throws Exception {
		// Binds exactly one string parameter; count(*) results come back through getString, so
		// tests compare against strings such as 0 or 2.
		try (Connection conn = new BaseDao().getConnection(); PreparedStatement stat = conn.prepareStatement(sql)) {
			stat.setString(1, param);
			try (ResultSet rs = stat.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	public static void insertItem(String code, String name) throws Exception {
		// Seeds a code and name in mes1.r_mes_item_t so later material lookups find it.
		try (Connection conn = new BaseDao().getConnection();
				PreparedStatement stat = conn.prepareStatement("insert into mes1.r_mes_item_t(item_cd, item_nm) values(?, ?)")) {
			stat.setString(1, code);
			stat.setString(2, name);
			stat.execute();
		}
	}

	private OrderDTO order(String createDate) {
		OrderDTO order = new OrderDTO();
		order.setOrderId(id);
		order.setCreateDate(createDate);
		order.setCreator("tester");
		order.setpDeliveDate(now);
		return order;
	}

	@Test
	public void orderSaveKeepsTheCreator() throws Exception {
		new OrderDao().save(order(now));
		assertEquals("tester", query("select creator from wms1.wms_order where order_id = ?", id));
	}

	@Test
	public void nonNumericDateThrowsAndInsertsNothing() throws Exception {
		try {
			new OrderDao().save(order("2026-12-16"));
			fail("saved a non-numeric date");
		} catch (Exception e) {
			// fail throws AssertionError, which catch (Exception) does not take, so a save that
			// succeeds still fails the test; the save is expected to wrap the
			// NumberFormatException rather than throw it directly.
			assertTrue(e.getCause() instanceof NumberFormatException);
		}
		assertEquals("0", query("select count(*) from wms1.wms_order where order_id = ?", id));
	}

	@Test
	public void detailBatchSaveWritesOneRowEach() throws Exception {
		OrderDetailDTO[] details = new OrderDetailDTO[2];
		for (int i = 0; i < details.length; i++) {
			details[i] = new OrderDetailDTO();
			details[i].setOrderId(id);
			details[i].setDetailId(id + i);
			details[i].setConnectorId("C" + i);
			details[i].setConnectorName("联系人" + i);
			details[i].setConnectorPhone("1380000000" + i);
			details[i].setDeliveDate(now);
			details[i].setCreateDate(now);
			details[i].setProductDate(now);
		}
		new OrderDetailDao().batchSave(details);
		assertEquals("2", query("select count(*) from wms1.wms_order_detail where order_id = ?", id));
		// concat_ws joins the three connector columns with commas; detail id+1 was built in the
		// loop with i = 1.
		assertEquals("C1,联系人1,13800000001", query("select concat_ws(',', connector_id, connector_name, connector_phone)"
				+ " from wms1.wms_order_detail where detail_id = ?", id + 1));
	}

	@Test
	public void packageSaveWritesOneRow() throws Exception {
		MateriaPackageDTO pack = new MateriaPackageDTO();
		pack.setOrderId(id);
		pack.setBarcode("B" + id);
		pack.setCreateDate(now);
		pack.setUpdateDate(now);
		pack.setProductDate("60000");
		new MateriaPackageDao().save(pack);
		assertEquals("B" + id, query("select barcode from wms1.wms_checkin_package where order_id = ?", id));
		assertEquals("1", query("select count(*) from wms1.wms_checkin_package where order_id = ?", id));
	}

	@Test
	public void queryByMateriaIdFindsTheItemOrNull() throws Exception {
		insertItem(id, "电阻");
		MateriaDTO materia = new MateriaDao().queryByMateriaId(id);
		assertEquals(id, materia.getMateriaId());
		assertEquals("电阻", materia.getMateriaName());
		// An unknown code yields null rather than an exception.
		assertNull(new MateriaDao().queryByMateriaId(id + "x"));
	}
}
