/*
 * Looks up one item by its item code in mes1.r_mes_item_t and returns its code and name as a
 * MateriaDTO, or null when no row matches. It takes a connection from the inherited getConnection
 * and closes all three JDBC objects in finally.
 */
package com.torvevan.dao;

import com.torvevan.dao.dto.MateriaDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MateriaDao extends BaseDao{
	
	public MateriaDTO queryByMateriaId(String materiaId)throws Exception{
		MateriaDTO materia=null;
		ResultSet rs = null;
		PreparedStatement stat=null;
		Connection conn=null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from mes1.r_mes_item_t mn ");
			sb.append("where mn.item_cd = ? ");
			conn = getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, materiaId);
			rs = stat.executeQuery();
			// If several rows share the code, each pass replaces materia, so the last row read is
			// the one returned.
			while (rs.next()) {
				materia=new MateriaDTO();
				materia.setMateriaId(rs.getString("ITEM_CD"));
				materia.setMateriaName(rs.getString("ITEM_NM"));
			}
			return materia;
		} catch (Exception e) {
			// Any failure, including a failed column read, comes back wrapped in a plain Exception
			// after finally has closed what was opened.
			throw new Exception(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}
}
