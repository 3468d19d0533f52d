package com.qualazo.androidapp.model;

/**
 * A check deposit: account, amount, front and back images.
 */
public class NavItem {

	/** depositTo: the account id. */
	private String name;

	/** depositAmt. */
	private String description;

	/** frontChkImage (Base64). */
	private String url;

	/** backChkImage (Base64). */
	private String iconUrl;

	/** The withdrawal (availability) date. */
	private String category;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
