package com.qualazo.androidapp.model;

/**
 * A security (challenge) question, with the answer the user gives.
 */
public class SearchFilter {

	/** challengeQuestion: the question's text. */
	private String maxPrice;

	/** challengeQuestionNo. */
	private String keyword;

	/** challengeQuestionOrder. */
	private String category;

	/** challengeQuestionSet: "1", "2" or "3". */
	private String minPrice;

	/** The answer. */
	private String sortOrder;

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
}
