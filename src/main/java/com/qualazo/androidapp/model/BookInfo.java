package com.qualazo.androidapp.model;

/**
 * A bill payment: one row of the payment list, or the payment being checked, made, edited or cancelled.
 */
public class BookInfo {

	/** accountId: the paying account. */
	private String accountId;

	/** accountNickName. */
	private String accountNickName;

	/** availableBalanceDisp: the paying account's available balance. */
	private String availableBalance;

	/** payeeName. */
	private String payeeName;

	/** payeeNickName. */
	private String payeeNickName;

	/** payeeId. */
	private String payeeId;

	/** paymentId. */
	private String paymentId;

	/** amount. */
	private String amount;

	/** amountDisp: the amount as shown. */
	private String amountDisp;

	/** dueDate: the send-on date. */
	private String dueDate;

	/** daysToPay. */
	private String daysToPay;

	/** recurrrefID: the recurring payment's reference. */
	private String recurrRefId;

	/** frequency. */
	private String frequency;

	/** remainingPayment: the number of payments ("No End" for none). */
	private String remainingPayment;

	/** refernceNo. */
	private String referenceNo;

	/** memo. */
	private String memo;

	/** status. */
	private String status;

	/** isRecurring. */
	private boolean recurring;

	/** Whether it is listed among the scheduled payments. */
	private boolean scheduled;

	/** Whether an existing payment is being edited. */
	private boolean editPayment;

	/**
	 * Every value is stored as given, with no checks. amount is the plain value and amountDisp is
	 * the text as shown; they are set separately.
	 */
	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountNickName() {
		return accountNickName;
	}

	public void setAccountNickName(String accountNickName) {
		this.accountNickName = accountNickName;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeNickName() {
		return payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}

	public String getPayeeId() {
		return payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmountDisplay() {
		return amountDisp;
	}

	public void setAmountDisplay(String amountDisp) {
		this.amountDisp = amountDisp;
	}

	/**
	 * The send-on date is plain text, with no parsing or format check here.
	 */
	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDaysToPay() {
		return daysToPay;
	}

	public void setDaysToPay(String daysToPay) {
		this.daysToPay = daysToPay;
	}

	public String getRecurrRefId() {
		return recurrRefId;
	}

	public void setRecurrRefId(String recurrRefId) {
		this.recurrRefId = recurrRefId;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * Kept as text so it can carry "No End" as well as a count. Check for that value before
	 * parsing a number.
	 */
	public String getRemainingPayment() {
		return remainingPayment;
	}

	public void setRemainingPayment(String remainingPayment) {
		this.remainingPayment = remainingPayment;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Nothing here ties the three flags together. A payment can be both recurring and scheduled,
	 * and editPayment alone marks a change to an existing payment.
	 */
	public boolean isRecurring() {
		return recurring;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public boolean isScheduled() {
		return scheduled;
	}

	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	public boolean isEditPayment() {
		return editPayment;
	}

	public void setEditPayment(boolean editPayment) {
		this.editPayment = editPayment;
	}
}
