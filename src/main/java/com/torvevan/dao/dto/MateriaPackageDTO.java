/*
 * Carries one package record between callers and MateriaPackageDao, which reads each getter in the
 * order of the wms_checkin_package columns. Every field is a String. Quantities and flags are
 * bound as text, and the three dates are parsed by the DAO as epoch milliseconds.
 */
package com.torvevan.dao.dto;

import java.io.Serializable;

/**
 * The setters store values as given with no checks, so a bad date string only surfaces when the
 * DAO writes the record.
 */
public class MateriaPackageDTO implements Serializable {
	private String orderId;
	private String detailId;
	private String materiaId;
	private String materiaName;
	private String unitId;
	private String unitName;
	/**
	 * Kept as text and bound with setString, so it is never checked as a number.
	 */
	private String packageNumber;
	private String packageCapacity;
	private String barcode;
	/**
	 * Bound as a string into iqc_passed. No allowed values are enforced here.
	 */
	private String iqcPassed;
	/**
	 * Must hold decimal milliseconds since the epoch, such as "1500", because the DAO passes it to
	 * Long.valueOf. A null value makes the insert fail.
	 */
	private String createDate;
	/**
	 * Follows the same millisecond-text rule as createDate.
	 */
	private String updateDate;
	private String checkinStatus;
	private String snNumber;
	/**
	 * Free text that maps to the detail column. It is not linked to detailId.
	 */
	private String detail;
	/**
	 * Also parsed with Long.valueOf, so it cannot be left null even when a package has no known
	 * production date.
	 */
	private String productDate;
	private String positionId;
	private String unpack;
	/**
	 * The last of the 19 values bound, which fills the rfid column.
	 */
	private String rfid;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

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

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getPackageNumber() {
		return packageNumber;
	}

	public void setPackageNumber(String packageNumber) {
		this.packageNumber = packageNumber;
	}

	public String getPackageCapacity() {
		return packageCapacity;
	}

	public void setPackageCapacity(String packageCapacity) {
		this.packageCapacity = packageCapacity;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getIqcPassed() {
		return iqcPassed;
	}

	public void setIqcPassed(String iqcPassed) {
		this.iqcPassed = iqcPassed;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getCheckinStatus() {
		return checkinStatus;
	}

	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	public String getSnNumber() {
		return snNumber;
	}

	public void setSnNumber(String snNumber) {
		this.snNumber = snNumber;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getProductDate() {
		return productDate;
	}

	public void setProductDate(String productDate) {
		this.productDate = productDate;
	}

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getUnpack() {
		return unpack;
	}

	public void setUnpack(String unpack) {
		this.unpack = unpack;
	}

	public String getRfid() {
		return rfid;
	}

	public void setRfid(String rfid) {
		this.rfid = rfid;
	}

}
