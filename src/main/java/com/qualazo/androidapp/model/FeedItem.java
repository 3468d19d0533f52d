package com.qualazo.androidapp.model;

/**
 * The request for a check image of a transaction.
 */
public class FeedItem {

	/** accountId. */
	private String title;

	/** postedDate. */
	private String link;

	/** checkNbr. */
	private String description;

	/** refNbr. */
	private String author;

	/** The side: "Front" or "Back". */
	private String pubDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
