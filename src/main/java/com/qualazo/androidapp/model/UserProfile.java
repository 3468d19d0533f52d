/*
 * Records one deposit from the history as strings: its transaction, when it was submitted and
 * changed, the entered and reconciled amounts, the account, and the check's serial and routing
 * numbers. No value is parsed or checked, so dates and amounts keep whatever format they arrived
 * in.
 */
package com.qualazo.androidapp.model;

/**
 * A mobile check deposit of the deposit history.
 */
public class UserProfile {

	/** transactionId. */
	private String transactionId;

	/** submittedDate. */
	private String submittedDate;

	/** modifiedDate. */
	private String modifiedDate;

	/** enteredAmt. */
	private String enteredAmt;

	/** accountNo. */
	private String accountNo;

	/** reconsiledAmt. */
	private String reconciledAmt;

	/** serialNo. */
	private String serialNo;

	/** routingNo. */
	private String routingNo;

	/** accountName. */
	private String accountName;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getSubmittedDate() {
		return submittedDate;
	}

	public void setSubmittedDate(String submittedDate) {
		this.submittedDate = submittedDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * The amount as entered is kept apart from the reconciled one; nothing here derives either
	 * from the other.
	 */
	public String getEnteredAmt() {
		return enteredAmt;
	}

	public void setEnteredAmt(String enteredAmt) {
		this.enteredAmt = enteredAmt;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	/**
	 * This is a string like the entered amount; parse both before comparing them, since text order
	 * differs from numeric order.
	 */
	public String getReconciledAmt() {
		return reconciledAmt;
	}

	public void setReconciledAmt(String reconciledAmt) {
		this.reconciledAmt = reconciledAmt;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getRoutingNo() {
		return routingNo;
	}

	public void setRoutingNo(String routingNo) {
		this.routingNo = routingNo;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
