/*
 * Holds the payment history search as strings: a payee id, a paying account id, and a start and
 * end date.
 */
package com.qualazo.androidapp.model;

/**
 * The payment history search: payee, account and dates.
 */
public class Coupon {

	/** payeeId. */
	private String payeeId;

	/** fromAccountId. */
	private String fromAccountId;

	/** startDate. */
	private String startDate;

	/** endDate. */
	private String endDate;

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	public String getFromAccountId() {
		return fromAccountId;
	}

	public void setFromAccountId(String fromAccountId) {
		this.fromAccountId = fromAccountId;
	}

	/**
	 * The dates are stored as given, and nothing here checks their format or that the start comes
	 * before the end.
	 */
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
