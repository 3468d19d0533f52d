package com.qualazo.androidapp.model;

/**
 * A place (city and state) offered by a branch or ATM search by address, or the search for it.
 */
public class ReviewEntry {

	/** cityName. */
	private String city;

	/** stateName. */
	private String state;

	/** address. */
	private String address;

	/** ZIP. */
	private String zip;

	/** locationType: "ALL", "BRANCH" or "ATM". */
	private String locationType;

	/** lng. */
	private String longitude;

	/** lat. */
	private String latitude;

	/**
	 * Every field is raw text and stays null until set. Latitude and longitude stay strings, so a
	 * caller parses them before any distance math.
	 */
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getLocationType() {
		return locationType;
	}

	/**
	 * No check limits this to "ALL", "BRANCH" or "ATM"; any string is kept.
	 */
	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
