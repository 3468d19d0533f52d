package com.qualazo.androidapp.model;

/**
 * A transfer: one row of the transfer lists or history, or the transfer being validated, made or cancelled.
 */
public class ChannelInfo {

	/** frmAcctNickName. */
	private String fromAccountNickName;

	/** frmAccountId. */
	private String fromAccountId;

	/** The from account's transfer balance. */
	private String fromBalance;

	/** toAcctNickName. */
	private String toAccountNickName;

	/** toAccountId. */
	private String toAccountId;

	/** The to account's transfer balance. */
	private String toBalance;

	/** amount. */
	private String amount;

	/** amountDisp. */
	private String amountDisp;

	/** dueDate (date in the history). */
	private String transferDate;

	/** recurrrefID. */
	private String recurringRefId;

	/** frequency. */
	private String frequency;

	/** remainingTransfers ("No End Date" for none). */
	private String numberOfTransfers;

	/** refNo (referenceNumber in the history). */
	private String refNo;

	/** memo. */
	private String memo;

	/** fromBranch. */
	private boolean fromBranch;

	/** status. */
	private String status;

	/** isRecurring. */
	private boolean recurring;

	/** Whether it is listed among the scheduled transfers. */
	private boolean scheduled;

	/** Whether an existing transfer is being edited. */
	private boolean editTransfer;

	/** Whether the transfer goes on past the cut-off warning. */
	private boolean continueTransfer;

	/** Whether a possible duplicate is to be made anyway. */
	private boolean duplicateTransfer;

	public String getFromAccountNickName() {
		return fromAccountNickName;
	}

	public String getFromNickName() {
		return fromAccountNickName;
	}

	public void setDescription(String fromAccountNickName) {
		this.fromAccountNickName = fromAccountNickName;
	}

	public String getName() {
		return fromAccountId;
	}

	public String getFromAccountId() {
		return fromAccountId;
	}

	public void setName(String fromAccountId) {
		this.fromAccountId = fromAccountId;
	}

	public String getFromBalance() {
		return fromBalance;
	}

	public void setLogoUrl(String fromBalance) {
		this.fromBalance = fromBalance;
	}

	public String getToAccountNickName() {
		return toAccountNickName;
	}

	public String getToNickName() {
		return toAccountNickName;
	}

	public void setUrl(String toAccountNickName) {
		this.toAccountNickName = toAccountNickName;
	}

	public String getTitle() {
		return toAccountId;
	}

	public String getToAccountId() {
		return toAccountId;
	}

	public void setTitle(String toAccountId) {
		this.toAccountId = toAccountId;
	}

	public String getToBalance() {
		return toBalance;
	}

	public void setLanguage(String toBalance) {
		this.toBalance = toBalance;
	}

	public String getRegion() {
		return amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setRegion(String amount) {
		this.amount = amount;
	}

	public String getAmountDisplay() {
		return amountDisp;
	}

	public void setCategory(String amountDisp) {
		this.amountDisp = amountDisp;
	}

	public String getTags() {
		return transferDate;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTags(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getRating() {
		return recurringRefId;
	}

	public String getRecurringRefId() {
		return recurringRefId;
	}

	public void setRating(String recurringRefId) {
		this.recurringRefId = recurringRefId;
	}

	public String getReviewCount() {
		return frequency;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setReviewCount(String frequency) {
		this.frequency = frequency;
	}

	public String getPublisher() {
		return numberOfTransfers;
	}

	public String getNumberOfTransfers() {
		return numberOfTransfers;
	}

	public void setPublisher(String numberOfTransfers) {
		this.numberOfTransfers = numberOfTransfers;
	}

	public String getShareUrl() {
		return refNo;
	}

	public String getRefNo() {
		return refNo;
	}

	public String getReferenceNumber() {
		return refNo;
	}

	public void setShareUrl(String refNo) {
		this.refNo = refNo;
	}

	public String getUpdatedAt() {
		return memo;
	}

	public String getMemo() {
		return memo;
	}

	public void setUpdatedAt(String memo) {
		this.memo = memo;
	}

	public boolean isFromBranch() {
		return fromBranch;
	}

	public void setPremium(boolean fromBranch) {
		this.fromBranch = fromBranch;
	}

	public String getStatus() {
		return status;
	}

	public void setEmbedCode(String status) {
		this.status = status;
	}

	public boolean isVerified() {
		return recurring;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public void setVerified(boolean recurring) {
		this.recurring = recurring;
	}

	public void setPinned(boolean scheduled) {
		this.scheduled = scheduled;
	}

	public boolean isEditTransfer() {
		return editTransfer;
	}

	public void setHidden(boolean editTransfer) {
		this.editTransfer = editTransfer;
	}

	public boolean isArchived() {
		return continueTransfer;
	}

	public void setArchived(boolean continueTransfer) {
		this.continueTransfer = continueTransfer;
	}

	public boolean isLive() {
		return duplicateTransfer;
	}

	public void setLive(boolean duplicateTransfer) {
		this.duplicateTransfer = duplicateTransfer;
	}
}
