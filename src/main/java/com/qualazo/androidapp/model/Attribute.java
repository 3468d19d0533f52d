package com.qualazo.androidapp.model;

/**
 * A payee.
 */
public class Attribute {

	/** payeeId. */
	private String unit;

	/** payeeName. */
	private String key;

	/** payeeNickName. */
	private String value;

	/** daysToPay. */
	private String note;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
