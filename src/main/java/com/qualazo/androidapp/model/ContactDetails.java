package com.qualazo.androidapp.model;

/**
 * An account to filter the payment history by.
 */
public class ContactDetails {

	/** nickName. */
	private String street;

	/** accountId. */
	private String city;

	/** The available balance's label. */
	private String phone;

	/** availBalValue. */
	private String email;

	/** availableBalance. */
	private String state;

	/** availableBalanceDisp. */
	private String zipCode;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
