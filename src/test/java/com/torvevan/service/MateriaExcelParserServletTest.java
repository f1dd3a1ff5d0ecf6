/*
 * Runs the web app from src/main/webapp on an embedded Jetty, builds Excel workbooks in memory,
 * posts them as a multipart upload to /materiaExcelParser and reads the reply as an xlsx workbook
 * whose first sheet holds the outcome text in column 6. The tests then check saved rows through
 * DaoTest's query helper. One static server serves every test in the class.
 */
package com.torvevan.service;

import static com.torvevan.dao.DaoTest.insertItem;
import static com.torvevan.dao.DaoTest.query;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Posts sheets to the servlet as the web app maps it, on an embedded Jetty, against the wms database.
 */
public class MateriaExcelParserServletTest {
	private static Server server;
	/**
	 * Prefix for this test's material codes, so the like 'id%' queries match only rows this test
	 * wrote.
	 */
	private final String id = "E" + UUID.randomUUID().toString().substring(0, 8);

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port; send reads the bound port back from the
		// connector.
		server = new Server(0);
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	@Test
	public void xlsxRowsAreCheckedAndTheValidOnesSaved() throws Exception {
		for (String item : new String[] { "A", "B", "C", "D", "E" }) {
			insertItem(id + item, "物料" + item);
		}
		// Rows trace as: A with 100 over pack 10 and B with 25 over 10 pass; X was never seeded; C
		// has an empty name; D has 3 below pack 5; a numeric code cell is rejected; E has pack 0;
		// the two nulls leave blank sheet rows; the last A repeats a code already in the upload.
		Sheet result = post("in.xlsx", new XSSFWorkbook(),
				new Object[] { id + "A", "电阻", "R-10K", 100.0, 10.0, "PCS" },
				new Object[] { id + "B", "电容", "C-1uF", 25.0, 10.0, "PCS" },
				new Object[] { id + "X", "未知", "X", 10.0, 5.0, "PCS" },
				new Object[] { id + "C", "", "D1", 10.0, 5.0, "PCS" },
				new Object[] { id + "D", "电感", "L1", 3.0, 5.0, "PCS" },
				new Object[] { 12345.0, "电阻", "R-10K", 10.0, 5.0, "PCS" },
				new Object[] { id + "E", "电感", "L1", 10.0, 0.0, "PCS" }, null, null,
				new Object[] { id + "A", "电阻", "R-10K", 30.0, 10.0, "PCS" });
		assertEquals("导出结果", result.getSheetName());
		String[] expected = { "导入成功", "导入成功", "此物料还未维护到系统，请先导入物料BOM", "物料名称不能为空，请填写正确的物料编码",
				"来料数量不能小于最小包装数量", "物料编码不能为空或者格式不正确，请填写正确的物料编码",
				"最小包装数量不能为空或者格式不正确，请填写正确的最小包装数量", "同一批次只能录入一个物料编码" };
		for (int i = 0; i < expected.length; i++) {
			// The blank rows get no result row, so result rows 1 to 8 line up with the eight
			// non-blank input rows.
			assertEquals(expected[i], result.getRow(i + 1).getCell(6).getStringCellValue());
		}
		// Only the A and B rows are saved, both under one sn_number that also sits on exactly one
		// wms_order row.
		assertEquals("2", query("select count(*) from wms1.wms_order_detail where materia_id like ?", id + "%"));
		assertEquals("1", query("select count(distinct sn_number) from wms1.wms_order_detail where materia_id like ?", id + "%"));
		String sn = query("select max(sn_number) from wms1.wms_order_detail where materia_id like ?", id + "%");
		assertEquals("1", query("select count(*) from wms1.wms_order where sn_number = ?", sn));
		String orderId = query("select order_id from wms1.wms_order where sn_number = ?", sn);
		// The order id after its first three characters parses as yyyyMMddHHmmss and must lie
		// within ten seconds of now.
		long made = new SimpleDateFormat("yyyyMMddHHmmss").parse(orderId.substring(3)).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - made) < 10000);
		// 100 over 10 gives 10 package rows and 25 over 10 gives 3, so a remainder gets its own
		// package; the rejected second A row adds none.
		assertEquals("10", query("select count(*) from wms1.wms_checkin_package where materia_id = ?", id + "A"));
		assertEquals("3", query("select count(*) from wms1.wms_checkin_package where materia_id = ?", id + "B"));
	}

	@Test
	public void xlsIsReadToo() throws Exception {
		insertItem(id, "电阻");
		// An .xls upload read through HSSF still gets an xlsx reply, and 20 over pack 10 gives 2
		// packages.
		Sheet result = post("in.xls", new HSSFWorkbook(), new Object[] { id, "电阻", "R-10K", 20.0, 10.0, "PCS" });
		assertEquals("导入成功", result.getRow(1).getCell(6).getStringCellValue());
		assertEquals("2", query("select count(*) from wms1.wms_checkin_package where materia_id = ?", id));
	}

	@Test
	public void aFileThatIsNotReadGetsAnErrorStatus() throws Exception {
		// The fileName ends in .csv though the bytes are xlsx, and the servlet answers 500.
		assertEquals(500, send("in.csv", new XSSFWorkbook(), new Object[] { id }).getResponseCode());
	}

	private Sheet post(String fileName, Workbook book, Object[]... rows) throws Exception {
		try (InputStream in = send(fileName, book, rows).getInputStream()) {
			return new XSSFWorkbook(in).getSheetAt(0);
		}
	}

	/** Writes a header row and the given rows (null leaves a blank row) and posts the book as the upload page does. */
	private HttpURLConnection send(String fileName, Workbook book, Object[]... rows) throws Exception {
		Sheet sheet = book.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("物料代码");
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null) {
				continue;
			}
			Row row = sheet.createRow(i + 1);
			for (int j = 0; j < rows[i].length; j++) {
				// Double values become numeric cells and all else text cells, which is how a
				// numeric material code reaches the servlet.
				if (rows[i][j] instanceof Double) {
					row.createCell(j).setCellValue((Double) rows[i][j]);
				} else {
					row.createCell(j).setCellValue((String) rows[i][j]);
				}
			}
		}
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		book.write(file);
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/materiaExcelParser").openConnection();
		String boundary = UUID.randomUUID().toString();
		conn.setDoOutput(true);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = conn.getOutputStream()) {
			// Hand-built multipart body: a fileName text part, then the file part, then the
			// closing boundary.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"fileName\"\r\n\r\n" + fileName + "\r\n--"
					+ boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			file.writeTo(out);
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		return conn;
	}
}
