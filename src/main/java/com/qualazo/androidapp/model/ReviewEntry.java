package com.qualazo.androidapp.model;

/**
 * A place (city and state) offered by a branch or ATM search by address, or the search for it.
 */
public class ReviewEntry {

	/** cityName. */
	private String rating;

	/** stateName. */
	private String title;

	/** address. */
	private String author;

	/** ZIP. */
	private String body;

	/** locationType: "ALL", "BRANCH" or "ATM". */
	private String date;

	/** lng. */
	private String reply;

	/** lat. */
	private String helpfulVotes;

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getHelpfulVotes() {
		return helpfulVotes;
	}

	public void setHelpfulVotes(String helpfulVotes) {
		this.helpfulVotes = helpfulVotes;
	}
}
