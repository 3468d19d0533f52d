package com.qualazo.androidapp.model;

/**
 * A branch or ATM, or the search for them.
 */
public class ShippingInfo {

	/** locationKey. */
	private String phone;

	/** locationName. */
	private String deliveryNote;

	/** distance. */
	private String deliveryDate;

	/** lng. */
	private String country;

	/** lat. */
	private String postalCode;

	/** zip. */
	private String line1;

	/** city. */
	private String city;

	/** street. */
	private String line2;

	/** state. */
	private String state;

	/** phoneNumber of a location; searchBy of a search. */
	private String trackingNumber;

	/** hours. */
	private String shipMethod;

	/** driveUpWindowHours. */
	private String estimatedArrival;

	/** services. */
	private String signature;

	/** locationType: "ALL", "BRANCH" or "ATM". */
	private String name;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDeliveryNote() {
		return deliveryNote;
	}

	public void setDeliveryNote(String deliveryNote) {
		this.deliveryNote = deliveryNote;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public String getShipMethod() {
		return shipMethod;
	}

	public void setShipMethod(String shipMethod) {
		this.shipMethod = shipMethod;
	}

	public String getEstimatedArrival() {
		return estimatedArrival;
	}

	public void setEstimatedArrival(String estimatedArrival) {
		this.estimatedArrival = estimatedArrival;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
