package com.qualazo.androidapp.model;

/**
 * The request for a check image of a transaction.
 */
public class FeedItem {

	/** accountId. */
	private String accountId;

	/** postedDate. */
	private String postedDate;

	/** checkNbr. */
	private String checkNbr;

	/** refNbr. */
	private String refNbr;

	/** The side: "Front" or "Back". */
	private String side;

	/**
	 * The account, posted date, check number and reference number match the transaction's fields
	 * of the same names, and together they pick the image.
	 */
	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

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

	/**
	 * Any text is accepted here, not only "Front" or "Back".
	 */
	public String getSide() {
		return side;
	}

	public void setSide(String side) {
		this.side = side;
	}
}
