/*
 * Holds one payee's id, name, nickname and days to pay, all kept as strings through plain
 * accessors.
 */
package com.qualazo.androidapp.model;

/**
 * A payee.
 */
public class Attribute {

	/** payeeId. */
	private String payeeId;

	/** payeeName. */
	private String payeeName;

	/** payeeNickName. */
	private String payeeNickName;

	/** daysToPay. */
	private String daysToPay;

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeNickName() {
		return payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}

	/**
	 * The value is kept as the text it was given and is not parsed into a number here.
	 */
	public String getDaysToPay() {
		return daysToPay;
	}

	public void setDaysToPay(String daysToPay) {
		this.daysToPay = daysToPay;
	}
}
