/*
 * Carries one place, or the search for places, as a mutable bag of strings: name, distance,
 * coordinates, address parts, phone, opening and drive-up hours, services and type. Every value is
 * stored and returned as given, so parsing, formatting and range checks fall to whoever fills or
 * reads it.
 */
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

	public void setLocationKey(String locationKey) {
		this.locationKey = locationKey;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	/**
	 * Distance is text; convert it to a number before comparing or sorting, since string order
	 * puts "10" before "9".
	 */
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Coordinates are kept as strings with no range check, so parse them before any map or
	 * distance arithmetic.
	 */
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

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Read the value by the object's role: a result gives a phone number here, while a search
	 * gives what it searches by.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getDriveUpWindowHours() {
		return driveUpWindowHours;
	}

	public void setDriveUpWindowHours(String driveUpWindowHours) {
		this.driveUpWindowHours = driveUpWindowHours;
	}

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public String getLocationType() {
		return locationType;
	}

	/**
	 * Any string is accepted; nothing here keeps it to the listed types.
	 */
	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}
}
