/*
 * Serializable bean pairing a material code with its name; the DAO test expects a lookup to fill
 * both fields.
 */
package com.torvevan.dao.dto;

import java.io.Serializable;

public class MateriaDTO implements Serializable {
	private String materiaId;
	private String materiaName;

	public String getMateriaId() {
		return materiaId;
	}

	public void setMateriaId(String materiaId) {
		this.materiaId = materiaId;
	}

	public String getMateriaName() {
		return materiaName;
	}

	public void setMateriaName(String materiaName) {
		this.materiaName = materiaName;
	}

}
