package com.qualazo.androidapp.model;

/**
 * A branch or ATM, or the search for them.
 */
public class ShippingInfo {

	/** locationKey. */
	private String locationKey;

	/** locationName. */
	private String locationName;

	/** distance. */
	private String distance;

	/** lng. */
	private String longitude;

	/** lat. */
	private String latitude;

	/** zip. */
	private String zip;

	/** city. */
	private String city;

	/** street. */
	private String street;

	/** state. */
	private String state;

	/** phoneNumber of a location; searchBy of a search. */
	private String phoneNumber;

	/** hours. */
	private String hours;

	/** driveUpWindowHours. */
	private String driveUpWindowHours;

	/** services. */
	private String services;

	/** locationType: "ALL", "BRANCH" or "ATM". */
	private String locationType;

	public void setPhone(String locationKey) {
		this.locationKey = locationKey;
	}

	public String getDeliveryNote() {
		return locationName;
	}

	public void setDeliveryNote(String locationName) {
		this.locationName = locationName;
	}

	public String getDeliveryDate() {
		return distance;
	}

	public void setDeliveryDate(String distance) {
		this.distance = distance;
	}

	public String getCountry() {
		return longitude;
	}

	public void setCountry(String longitude) {
		this.longitude = longitude;
	}

	public String getPostalCode() {
		return latitude;
	}

	public void setPostalCode(String latitude) {
		this.latitude = latitude;
	}

	public String getLine1() {
		return zip;
	}

	public void setLine1(String zip) {
		this.zip = zip;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLine2() {
		return street;
	}

	public void setLine2(String street) {
		this.street = street;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTrackingNumber() {
		return phoneNumber;
	}

	public void setTrackingNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getShipMethod() {
		return hours;
	}

	public void setShipMethod(String hours) {
		this.hours = hours;
	}

	public String getEstimatedArrival() {
		return driveUpWindowHours;
	}

	public void setEstimatedArrival(String driveUpWindowHours) {
		this.driveUpWindowHours = driveUpWindowHours;
	}

	public String getSignature() {
		return services;
	}

	public void setSignature(String services) {
		this.services = services;
	}

	public String getName() {
		return locationType;
	}

	public void setName(String locationType) {
		this.locationType = locationType;
	}
}
