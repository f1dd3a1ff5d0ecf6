/*
 * Checks ToStringUtils text for a MateriaDTO: field text starts with the full class name and a
 * semicolon and shows each field as name=value between semicolons, null as null; method text holds
 * accessor names each followed by a semicolon.
 */
package com.torvevan.helper;

import static org.junit.Assert.*;

import com.torvevan.dao.dto.MateriaDTO;

import org.junit.Test;

public class ToStringUtilsTest {

	@Test
	public void namesTheClassFieldsAndMethods() throws Exception {
		MateriaDTO materia = new MateriaDTO();
		materia.setMateriaId("M1");
		String fields = ToStringUtils.fieldToString(materia);
		assertTrue(fields, fields.startsWith("com.torvevan.dao.dto.MateriaDTO;"));
		assertTrue(fields, fields.contains(";materiaId=M1;") && fields.contains(";materiaName=null;"));
		String methods = ToStringUtils.methodToString(materia);
		assertTrue(methods, methods.contains("getMateriaId;") && methods.contains("setMateriaName;"));
	}
}
