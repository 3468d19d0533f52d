package com.qualazo.androidapp.model;

/**
 * The transfer history search: from and to accounts, and dates.
 */
public class TicketInfo {

	/** fromAccount: the from account's id. */
	private String fromAccountId;

	/** The from account's nick name. */
	private String fromAccountNickName;

	/** toAccount: the to account's id. */
	private String toAccountId;

	/** The to account's nick name. */
	private String toAccountNickName;

	/** startDate. */
	private String startDate;

	/** endDate. */
	private String endDate;

	/**
	 * Each id has a nick name kept beside it. Setting one never updates the other, so both are set
	 * together.
	 */
	public String getFromAccountId() {
		return fromAccountId;
	}

	public void setFromAccountId(String fromAccountId) {
		this.fromAccountId = fromAccountId;
	}

	public String getFromAccountNickName() {
		return fromAccountNickName;
	}

	public void setFromAccountNickName(String fromAccountNickName) {
		this.fromAccountNickName = fromAccountNickName;
	}

	public String getToAccountId() {
		return toAccountId;
	}

	public void setToAccountId(String toAccountId) {
		this.toAccountId = toAccountId;
	}

	public String getToAccountNickName() {
		return toAccountNickName;
	}

	public void setToAccountNickName(String toAccountNickName) {
		this.toAccountNickName = toAccountNickName;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * Dates are stored as text, with no check that startDate comes before endDate. Callers check
	 * the order.
	 */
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
