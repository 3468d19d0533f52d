/*
 * Plain holder for a transaction request: the account's nickname, id and type, a transaction type,
 * a pending flag, a search flag, and date, amount and check number ranges. It has only getters and
 * setters with no checks, so the strings start null, searchActivity starts false, and every value
 * stays exactly as the caller set it.
 */
package com.qualazo.androidapp.model;

/**
 * The request for an account's transactions: recent ones, or a search by dates, amounts or check numbers.
 */
public class CartItem {

	/** accountNickName. */
	private String accountNickName;

	/** accountId. */
	private String accountId;

	/** accountType. */
	private String accountType;

	/** type: "", "DEBIT" or "CREDIT". */
	private String type;

	/** onlyPendingTransaction: "Y" or "N". */
	private String pending;

	/** Whether it is a search. */
	private boolean searchActivity;

	/** startDate. */
	private String startDate;

	/** endDate. */
	private String endDate;

	/** highAmount. */
	private String highAmount;

	/** lowAmount. */
	private String lowAmount;

	/** highCheckNum. */
	private String highCheckNum;

	/** lowCheckNum. */
	private String lowCheckNum;

	public String getAccountNickName() {
		return accountNickName;
	}

	public void setAccountNickName(String accountNickName) {
		this.accountNickName = accountNickName;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getType() {
		return type;
	}

	/**
	 * Stores any string as given, without checking it against the values the field comment lists.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getPending() {
		return pending;
	}

	/**
	 * Stores the string as given; nothing enforces "Y" or "N".
	 */
	public void setPending(String pending) {
		this.pending = pending;
	}

	public boolean isSearchActivity() {
		return searchActivity;
	}

	/**
	 * Only a flag; the range fields keep their values whatever this is set to.
	 */
	public void setSearchActivity(boolean searchActivity) {
		this.searchActivity = searchActivity;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * Dates are held as plain strings, with no parsing or ordering check against endDate.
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

	public String getHighAmount() {
		return highAmount;
	}

	/**
	 * Amounts stay strings, and nothing checks that highAmount is not below lowAmount.
	 */
	public void setHighAmount(String highAmount) {
		this.highAmount = highAmount;
	}

	public String getLowAmount() {
		return lowAmount;
	}

	public void setLowAmount(String lowAmount) {
		this.lowAmount = lowAmount;
	}

	public String getHighCheckNum() {
		return highCheckNum;
	}

	/**
	 * The low and high check numbers are independent strings with no ordering rule.
	 */
	public void setHighCheckNum(String highCheckNum) {
		this.highCheckNum = highCheckNum;
	}

	public String getLowCheckNum() {
		return lowCheckNum;
	}

	public void setLowCheckNum(String lowCheckNum) {
		this.lowCheckNum = lowCheckNum;
	}
}
