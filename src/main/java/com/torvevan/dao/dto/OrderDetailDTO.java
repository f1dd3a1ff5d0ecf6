/*
 * Serializable bean for one order detail row, holding order, material, supplier, contact,
 * quantity, unit and date values, all as Strings with no checks in the setters.
 */
package com.torvevan.dao.dto;

import java.io.Serializable;

public class OrderDetailDTO implements Serializable {
	private String orderId;
	/**
	 * Key of the detail row; the DAO test saves two details under one orderId with ids id+0 and
	 * id+1 and then finds the second by its detailId, so each detail in a batch needs its own
	 * value.
	 */
	private String detailId;
	private String materiaId;
	private String materiaName;
	private String supplierId;
	private String supplierName;
	/**
	 * Connector id, name and phone go to their own columns; for the detail built with index 1 the
	 * test reads back C1, 联系人1 and 13800000001.
	 */
	private String connectorId;
	private String connectorName;
	private String connectorPhone;
	/**
	 * Purchase and delivery counts are text, so parsing and range checks fall to the code that
	 * reads them.
	 */
	private String purchaseNum;
	private String deliveNum;
	private String unitId;
	private String unitName;
	/**
	 * The tests fill delivery, create and product dates with epoch milliseconds as text.
	 */
	private String deliveDate;
	private String createDate;
	private String creatorId;
	/**
	 * In the servlet test every saved detail from one upload shares a single sn_number, and
	 * exactly one wms_order row carries that same value.
	 */
	private String snNumber;
	private String productDate;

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

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getConnectorId() {
		return connectorId;
	}

	public void setConnectorId(String connectorId) {
		this.connectorId = connectorId;
	}

	public String getConnectorName() {
		return connectorName;
	}

	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	public String getConnectorPhone() {
		return connectorPhone;
	}

	public void setConnectorPhone(String connectorPhone) {
		this.connectorPhone = connectorPhone;
	}

	public String getPurchaseNum() {
		return purchaseNum;
	}

	public void setPurchaseNum(String purchaseNum) {
		this.purchaseNum = purchaseNum;
	}

	public String getDeliveNum() {
		return deliveNum;
	}

	public void setDeliveNum(String deliveNum) {
		this.deliveNum = deliveNum;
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

	public String getDeliveDate() {
		return deliveDate;
	}

	public void setDeliveDate(String deliveDate) {
		this.deliveDate = deliveDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getSnNumber() {
		return snNumber;
	}

	public void setSnNumber(String snNumber) {
		this.snNumber = snNumber;
	}

	public String getProductDate() {
		return productDate;
	}

	public void setProductDate(String productDate) {
		this.productDate = productDate;
	}

}
