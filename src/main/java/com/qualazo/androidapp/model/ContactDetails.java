/*
 * Holds one account entry: its nickname, id and available balance in four forms, which are a
 * label, a value, a raw balance and a display balance.
 */
package com.qualazo.androidapp.model;

/**
 * An account to filter the payment history by.
 */
public class ContactDetails {

	/** nickName. */
	private String nickName;

	/** accountId. */
	private String accountId;

	/** The available balance's label. */
	private String availBalKey;

	/** availBalValue. */
	private String availBalValue;

	/** availableBalance. */
	private String availableBalance;

	/** availableBalanceDisp. */
	private String availableBalanceDisp;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * The label, value, raw balance and display balance each have their own setter. Each setter
	 * writes only its own field, and none of them is derived from another.
	 */
	public void setAvailBalKey(String availBalKey) {
		this.availBalKey = availBalKey;
	}

	public void setAvailBalValue(String availBalValue) {
		this.availBalValue = availBalValue;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setAvailableBalanceDisp(String availableBalanceDisp) {
		this.availableBalanceDisp = availableBalanceDisp;
	}
}
