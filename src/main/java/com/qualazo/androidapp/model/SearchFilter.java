/*
 * Holds one question with its number, order and set, and the answer typed for it, all as plain
 * strings with no checks; each value goes in and comes out unchanged through its getter and
 * setter.
 */
package com.qualazo.androidapp.model;

/**
 * A security (challenge) question, with the answer the user gives.
 */
public class SearchFilter {

	/** challengeQuestion: the question's text. */
	private String question;

	/** challengeQuestionNo. */
	private String questionNo;

	/** challengeQuestionOrder. */
	private String questionOrder;

	/** challengeQuestionSet: "1", "2" or "3". */
	private String questionSet;

	/** The answer. */
	private String answer;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionOrder() {
		return questionOrder;
	}

	public void setQuestionOrder(String questionOrder) {
		this.questionOrder = questionOrder;
	}

	public String getQuestionSet() {
		return questionSet;
	}

	/**
	 * Stores whatever it is given; keeping the set to the listed values, or null, is left to the
	 * caller.
	 */
	public void setQuestionSet(String questionSet) {
		this.questionSet = questionSet;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
