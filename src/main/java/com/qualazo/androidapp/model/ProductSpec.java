package com.qualazo.androidapp.model;

/**
 * The feedback the user sends, with the device's identifiers.
 */
public class ProductSpec {

	/** The device's unique id. */
	private String uniqueId;

	/** The device id (IMEI). */
	private String imeiNumber;

	/** The OS version. */
	private String osVersion;

	/** The user's name. */
	private String userName;

	/** The phone number. */
	private String phone;

	/** The e-mail address. */
	private String email;

	/** The subject. */
	private String subject;

	/** The body. */
	private String body;

	/**
	 * Every field is a plain string that stays null until its setter runs. Nothing here checks
	 * format or length, so callers validate before sending.
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getImeiNumber() {
		return imeiNumber;
	}

	/**
	 * The IMEI is kept exactly as given. This class neither reads it from the device nor masks it.
	 */
	public void setImeiNumber(String imeiNumber) {
		this.imeiNumber = imeiNumber;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
