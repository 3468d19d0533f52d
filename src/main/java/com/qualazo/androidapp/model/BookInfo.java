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

	public String getEdition() {
		return accountId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setEdition(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getLanguage() {
		return accountNickName;
	}

	public String getAccountNickName() {
		return accountNickName;
	}

	public void setLanguage(String accountNickName) {
		this.accountNickName = accountNickName;
	}

	public void setAccountNickName(String accountNickName) {
		this.accountNickName = accountNickName;
	}

	public String getFormat() {
		return availableBalance;
	}

	public void setFormat(String availableBalance) {
		this.availableBalance = availableBalance;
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

	public String getIsbn() {
		return payeeNickName;
	}

	public String getPayeeNickName() {
		return payeeNickName;
	}

	public void setIsbn(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}

	public String getAuthor() {
		return payeeId;
	}

	public String getPayeeId() {
		return payeeId;
	}

	public void setAuthor(String payeeId) {
		this.payeeId = payeeId;
	}

	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}

	public String getTitle() {
		return paymentId;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setTitle(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getPages() {
		return amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setPages(String amount) {
		this.amount = amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getYear() {
		return amountDisp;
	}

	public String getAmountDisplay() {
		return amountDisp;
	}

	public void setYear(String amountDisp) {
		this.amountDisp = amountDisp;
	}

	public String getGenre() {
		return dueDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setGenre(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setSendOnDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getCoverUrl() {
		return daysToPay;
	}

	public String getDaysToPay() {
		return daysToPay;
	}

	public void setCoverUrl(String daysToPay) {
		this.daysToPay = daysToPay;
	}

	public String getThumbnailUrl() {
		return recurrRefId;
	}

	public String getRecurrRefId() {
		return recurrRefId;
	}

	public void setThumbnailUrl(String recurrRefId) {
		this.recurrRefId = recurrRefId;
	}

	public void setRecurrRefId(String recurrRefId) {
		this.recurrRefId = recurrRefId;
	}

	public String getDetailUrl() {
		return frequency;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setDetailUrl(String frequency) {
		this.frequency = frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getSourceUrl() {
		return remainingPayment;
	}

	public String getRemainingPayment() {
		return remainingPayment;
	}

	public void setSourceUrl(String remainingPayment) {
		this.remainingPayment = remainingPayment;
	}

	public void setRemainingPayment(String remainingPayment) {
		this.remainingPayment = remainingPayment;
	}

	public void setSubject(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getKeywords() {
		return memo;
	}

	public String getMemo() {
		return memo;
	}

	public void setKeywords(String memo) {
		this.memo = memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getSummary() {
		return status;
	}

	public String getStatus() {
		return status;
	}

	public void setSummary(String status) {
		this.status = status;
	}

	public boolean isSponsored() {
		return recurring;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public void setSponsored(boolean recurring) {
		this.recurring = recurring;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public boolean isAvailable() {
		return scheduled;
	}

	public boolean isScheduled() {
		return scheduled;
	}

	public void setAvailable(boolean scheduled) {
		this.scheduled = scheduled;
	}

	public boolean isFeatured() {
		return editPayment;
	}

	public void setFeatured(boolean editPayment) {
		this.editPayment = editPayment;
	}

	public void setEditPayment(boolean editPayment) {
		this.editPayment = editPayment;
	}
}
