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

	/**
	 * Every value is stored as given, with no checks. The booleans start false for a new object.
	 */
	public String getFromAccountNickName() {
		return fromAccountNickName;
	}

	public void setFromAccountNickName(String fromAccountNickName) {
		this.fromAccountNickName = fromAccountNickName;
	}

	public String getFromAccountId() {
		return fromAccountId;
	}

	public void setFromAccountId(String fromAccountId) {
		this.fromAccountId = fromAccountId;
	}

	public String getFromBalance() {
		return fromBalance;
	}

	public void setFromBalance(String fromBalance) {
		this.fromBalance = fromBalance;
	}

	public String getToAccountNickName() {
		return toAccountNickName;
	}

	public void setToAccountNickName(String toAccountNickName) {
		this.toAccountNickName = toAccountNickName;
	}

	public String getToAccountId() {
		return toAccountId;
	}

	public void setToAccountId(String toAccountId) {
		this.toAccountId = toAccountId;
	}

	public String getToBalance() {
		return toBalance;
	}

	public void setToBalance(String toBalance) {
		this.toBalance = toBalance;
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
	 * One field holds the server's dueDate for list rows and its date for history rows. refNo
	 * likewise holds refNo or referenceNumber.
	 */
	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getRecurringRefId() {
		return recurringRefId;
	}

	public void setRecurringRefId(String recurringRefId) {
		this.recurringRefId = recurringRefId;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * Kept as text so it can hold "No End Date" as well as a count.
	 */
	public String getNumberOfTransfers() {
		return numberOfTransfers;
	}

	public void setNumberOfTransfers(String numberOfTransfers) {
		this.numberOfTransfers = numberOfTransfers;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * fromBranch is a boolean, unlike the other server values, which are kept as text.
	 */
	public boolean isFromBranch() {
		return fromBranch;
	}

	public void setFromBranch(boolean fromBranch) {
		this.fromBranch = fromBranch;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	public boolean isEditTransfer() {
		return editTransfer;
	}

	public void setEditTransfer(boolean editTransfer) {
		this.editTransfer = editTransfer;
	}

	/**
	 * continueTransfer and duplicateTransfer are false on a new object. Set true, they record that
	 * the user chose to go past the cut-off warning or past a possible duplicate.
	 */
	public boolean isContinueTransfer() {
		return continueTransfer;
	}

	public void setContinueTransfer(boolean continueTransfer) {
		this.continueTransfer = continueTransfer;
	}

	public boolean isDuplicateTransfer() {
		return duplicateTransfer;
	}

	public void setDuplicateTransfer(boolean duplicateTransfer) {
		this.duplicateTransfer = duplicateTransfer;
	}
}
