/*
 * Holds one transaction row as strings: its type, posted date, amounts, check and reference
 * numbers, descriptions, status and image label. Each accessor stores or returns its field as
 * given and converts or checks nothing.
 */
package com.qualazo.androidapp.model;

/**
 * A transaction of an account's transaction list.
 */
public class BannerItem {

	/** type. */
	private String type;

	/** postedDate. */
	private String postedDate;

	/** transAmt. */
	private String amount;

	/** transAmtDisp: the signed amount as shown. */
	private String amountDisp;

	/** checkNbr. */
	private String checkNbr;

	/** refNbr. */
	private String refNbr;

	/** desc. */
	private String desc;

	/** altDesc. */
	private String altDesc;

	/** status. */
	private String status;

	/** viewImageLabel: empty when there is no check image. */
	private String viewImageLabel;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

	/**
	 * This is the raw amount. The signed, formatted form is kept apart in amountDisp.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * The name says "Display", but the accessors read and write the field amountDisp.
	 */
	public String getAmountDisplay() {
		return amountDisp;
	}

	public void setAmountDisplay(String amountDisp) {
		this.amountDisp = amountDisp;
	}

	/**
	 * The check number, reference number and posted date are each kept as given, so blank and null
	 * stay distinct.
	 */
	public String getCheckNbr() {
		return checkNbr;
	}

	public void setCheckNbr(String checkNbr) {
		this.checkNbr = checkNbr;
	}

	public String getRefNbr() {
		return refNbr;
	}

	public void setRefNbr(String refNbr) {
		this.refNbr = refNbr;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAltDesc() {
		return altDesc;
	}

	public void setAltDesc(String altDesc) {
		this.altDesc = altDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The value comes back exactly as it was set, so an empty label and a null one are not made
	 * the same here.
	 */
	public String getViewImageLabel() {
		return viewImageLabel;
	}

	public void setViewImageLabel(String viewImageLabel) {
		this.viewImageLabel = viewImageLabel;
	}
}
