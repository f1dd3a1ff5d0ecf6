/*
 * Serializable bean for one order header, every field held as a String behind plain getters and
 * setters.
 */
package com.torvevan.dao.dto;

import java.io.Serializable;

public class OrderDTO implements Serializable {
	private String orderId;
	private String orderType;
	/**
	 * Held as text, but the DAO test passes epoch milliseconds here and expects OrderDao.save to
	 * fail with a NumberFormatException cause, and insert nothing, when the value is not numeric.
	 */
	private String createDate;
	private String creator;
	private String pDeliveDate;
	private String snNumber;
	private String supplierId;
	private String supplierName;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * The accessor keeps the lowercase p from the field name, so callers use getpDeliveDate and
	 * setpDeliveDate.
	 */
	public String getpDeliveDate() {
		return pDeliveDate;
	}

	public void setpDeliveDate(String pDeliveDate) {
		this.pDeliveDate = pDeliveDate;
	}

	public String getSnNumber() {
		return snNumber;
	}

	public void setSnNumber(String snNumber) {
		this.snNumber = snNumber;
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

}
