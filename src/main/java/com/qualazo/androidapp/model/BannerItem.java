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

	public void setLinkUrl(String type) {
		this.type = type;
	}

	public String getTitle() {
		return postedDate;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setTitle(String postedDate) {
		this.postedDate = postedDate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAltText(String amount) {
		this.amount = amount;
	}

	public String getStartDate() {
		return amountDisp;
	}

	public void setStartDate(String amountDisp) {
		this.amountDisp = amountDisp;
	}

	public String getCheckNbr() {
		return checkNbr;
	}

	public void setImageUrl(String checkNbr) {
		this.checkNbr = checkNbr;
	}

	public String getRefNbr() {
		return refNbr;
	}

	public void setEndDate(String refNbr) {
		this.refNbr = refNbr;
	}

	public String getPosition() {
		return desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setPosition(String desc) {
		this.desc = desc;
	}

	public String getAltDesc() {
		return altDesc;
	}

	public void setPriority(String altDesc) {
		this.altDesc = altDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setTargetAudience(String status) {
		this.status = status;
	}

	public String getViewImageLabel() {
		return viewImageLabel;
	}

	public void setClickCount(String viewImageLabel) {
		this.viewImageLabel = viewImageLabel;
	}
}
