package com.qualazo.androidapp.model;

/**
 * The transfer history search: from and to accounts, and dates.
 */
public class TicketInfo {

	/** fromAccount: the from account's id. */
	private String subject;

	/** The from account's nick name. */
	private String body;

	/** toAccount: the to account's id. */
	private String priority;

	/** The to account's nick name. */
	private String status;

	/** startDate. */
	private String assignee;

	/** endDate. */
	private String dueDate;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
}
