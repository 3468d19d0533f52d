package com.qualazo.androidapp.model;

/**
 * A label and value pair of an account's additional information.
 */
public class Credentials {

	/** label. */
	private String label;

	/** value. */
	private String value;

	/**
	 * Each pair is one row of an account's additionalInfo list.
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
