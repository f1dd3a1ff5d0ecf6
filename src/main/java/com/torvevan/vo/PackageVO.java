/*
 * Serializable bean with text fields for a material's code, name, spec, quantity, pack quantity
 * and unit, plus free-text detail and a validData flag; the first six follow, in order, the six
 * columns the servlet test writes per sheet row.
 */
package com.torvevan.vo;

import java.io.Serializable;

public class PackageVO implements Serializable {
	private String materiaId;
	private String materiaName;
	private String materiaSpec;
	/**
	 * Quantities are text, so numeric reading is left to callers.
	 */
	private String materiaNum;
	private String packNum;
	private String unit;
	private String detail;
	/**
	 * A primitive boolean, so a new instance reads as not valid until setValidData(true) is
	 * called.
	 */
	private boolean validData;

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

	public String getMateriaSpec() {
		return materiaSpec;
	}

	public void setMateriaSpec(String materiaSpec) {
		this.materiaSpec = materiaSpec;
	}

	public String getMateriaNum() {
		return materiaNum;
	}

	public void setMateriaNum(String materiaNum) {
		this.materiaNum = materiaNum;
	}

	public String getPackNum() {
		return packNum;
	}

	public void setPackNum(String packNum) {
		this.packNum = packNum;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public boolean isValidData() {
		return validData;
	}

	public void setValidData(boolean validData) {
		this.validData = validData;
	}

}
