package com.qualazo.androidapp.model;

/**
 * The payment history search: payee, account and dates.
 */
public class Coupon {

	/** payeeId. */
	private String code;

	/** fromAccountId. */
	private String discount;

	/** startDate. */
	private String expiry;

	/** endDate. */
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
