package com.qualazo.androidapp.model;

/**
 * A check deposit: account, amount, front and back images.
 */
public class NavItem {

	/** depositTo: the account id. */
	private String accountId;

	/** depositAmt. */
	private String amount;

	/** frontChkImage (Base64). */
	private String frontImage;

	/** backChkImage (Base64). */
	private String backImage;

	/** The withdrawal (availability) date. */
	private String availabilityDate;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Base64 makes the text about 4/3 the image's size: 300,000 bytes become 400,000 characters.
	 * Forms holding both images are the ones sent with the longer timeout.
	 */
	public String getFrontImage() {
		return frontImage;
	}

	public void setFrontImage(String frontImage) {
		this.frontImage = frontImage;
	}

	public String getBackImage() {
		return backImage;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public String getAvailabilityDate() {
		return availabilityDate;
	}

	public void setAvailabilityDate(String availabilityDate) {
		this.availabilityDate = availabilityDate;
	}
}
