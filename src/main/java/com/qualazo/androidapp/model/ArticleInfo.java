package com.qualazo.androidapp.model;

/**
 * What the user gives to log on: user ID, password, remember me, and the device's identifiers.
 */
public class ArticleInfo {

	/** The user ID. */
	private String userId;

	/** The password. */
	private String password;

	/** Whether to remember the user ID. */
	private boolean rememberMe;

	/** The device's unique id. */
	private String uniqueId;

	/** The device id (IMEI). */
	private String imeiNumber;

	/** The OS version. */
	private String osVersion;

	/**
	 * The fields are null, or false, until set. The setters store values as given, with no checks.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isRememberMe() {
		return rememberMe;
	}

	public void setRememberMe(boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getImeiNumber() {
		return imeiNumber;
	}

	public void setImeiNumber(String imeiNumber) {
		this.imeiNumber = imeiNumber;
	}

	/**
	 * The OS version is kept as text and is never compared as a number here.
	 */
	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
}
