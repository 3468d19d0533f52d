package com.qualazo.androidapp.model;

/**
 * What the user gives to log on: user ID, password, remember me, and the device's identifiers.
 */
public class ArticleInfo {

	/** The user ID. */
	private String headline;

	/** The password. */
	private String byline;

	/** Whether to remember the user ID. */
	private boolean published;

	/** The device's unique id. */
	private String dateline;

	/** The device id (IMEI). */
	private String slug;

	/** The OS version. */
	private String section;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getByline() {
		return byline;
	}

	public void setByline(String byline) {
		this.byline = byline;
	}

	public boolean isPublished() {
		return published;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}
}
