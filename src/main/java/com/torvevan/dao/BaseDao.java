/*
 * Builds one DBCP connection pool on first use from the classpath resource db.properties and hands
 * out its connections. The two sequence methods each run a nextval query through the private
 * helper and return the single value as text. getDataSource is synchronized, so callers racing on
 * the first call build only one pool.
 */
package com.torvevan.dao;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSourceFactory;

/**
 * 所有DAO共用一个连接池，连接参数来自 db.properties
 */
public class BaseDao {
	private static DataSource dataSource;

	public static synchronized DataSource getDataSource() throws Exception {
		if (dataSource == null) {
			Properties props = new Properties();
			try (InputStream in = BaseDao.class.getClassLoader().getResourceAsStream("db.properties")) {
				// If db.properties is not on the classpath the stream is null and load throws,
				// leaving dataSource null so the next call tries again.
				props.load(in);
			}
			dataSource = BasicDataSourceFactory.createDataSource(props);
		}
		return dataSource;
	}

	public Connection getConnection() throws Exception {
		return getDataSource().getConnection();
	}

	/**
	 * 入库单号、明细ID
	 */
	public String getDbSequence() throws Exception {
		return nextValue("select nextval('wms1.db_sequence')");
	}

	/**
	 * 包装条码
	 */
	public String getBarcode() throws Exception {
		return nextValue("select nextval('wms1.barcode_sequence')");
	}

	private String nextValue(String sql) throws Exception {
		try (Connection conn = getConnection();
				PreparedStatement stat = conn.prepareStatement(sql);
				ResultSet rs = stat.executeQuery()) {
			rs.next();
			return rs.getString(1);
		}
	}
}
