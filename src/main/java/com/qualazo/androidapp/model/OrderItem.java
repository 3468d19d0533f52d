package com.qualazo.androidapp.model;

import java.util.ArrayList;

import com.qualazo.androidapp.session.AccountInfo;

/**
 * An account of the signed-on user, as the account list gives it.
 */
public class OrderItem {

	/** The signed-on user the account belongs to. */
	private AccountInfo user;

	/** nickName. */
	private String nickName;

	/** accountId. */
	private String accountId;

	/** bankId. */
	private String bankId;

	/** accountType. */
	private String accountType;

	/** accountStatus. */
	private String accountStatus;

	/** accountBillPayInd. */
	private String billPayInd;

	/** transactionShowInd: "Y" when its transactions can be shown. */
	private String transactionShowInd;

	/** accounTransferFromInd: "Y" when it can be transferred from. */
	private String transferFromInd;

	/** accounTransferToInd: "Y" when it can be transferred to. */
	private String transferToInd;

	/** transferFromBalance. */
	private String transferFromBalance;

	/** transferToBalance. */
	private String transferToBalance;

	/** eligibleForChkDeposit: "Y" when checks can be deposited to it. */
	private String eligibleForChkDeposit;

	/** displayGroup: the account group it is listed under. */
	private String displayGroup;

	/** asOfDate. */
	private String asOfDate;

	/** Whether it has a linked account (lnkedAccountNick). */
	private boolean amaLinked;

	/** lnkedAccountNick. */
	private String linkedAccountNick;

	/** Whether it has a linked check card (linkedDBTAcctID). */
	private boolean dbtLinked;

	/** linkedDBTAcctID. */
	private String linkedDBTAcctID;

	/** chkdepositCharge: the fee for each mobile check deposit. */
	private String chkDepositCharge;

	/** showInd: whether it is shown when hidden accounts are not. */
	private boolean displayed;

	/** The current balance's label. */
	private String currBalKey;

	/** currBalValue. */
	private String currBalValue;

	/** The available balance's label. */
	private String availBalKey;

	/** availBalValue. */
	private String availBalValue;

	/** availableBalance. */
	private String availableBalance;

	/** additionalInfo: label/value pairs (Credentials). */
	private ArrayList additionalInfo;

	/** availableBalanceDisp: empty when no available balance is shown. */
	private String availableBalanceDisp;

	/** isHelocAccount. */
	private boolean helocAccount;

	/** The HELOC total balance's label. */
	private String totalBalKey;

	/** totalBalValue. */
	private String totalBalValue;

	/** totalBalMessage. */
	private String totalBalMessage;

	/**
	 * Links the account to the signed-on user it was listed for.
	 */
	public void setUser(AccountInfo user) {
		this.user = user;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setBillPayInd(String billPayInd) {
		this.billPayInd = billPayInd;
	}

	/**
	 * The getter is named getTransactionAvailable but returns transactionShowInd. Compare the
	 * value with "Y" rather than treating it as a boolean.
	 */
	public String getTransactionAvailable() {
		return transactionShowInd;
	}

	public void setTransactionShowInd(String transactionShowInd) {
		this.transactionShowInd = transactionShowInd;
	}

	/**
	 * The transfer indicators are "Y"/"N" text, not booleans, and may be null until set.
	 */
	public String getTransferFromInd() {
		return transferFromInd;
	}

	public void setTransferFromInd(String transferFromInd) {
		this.transferFromInd = transferFromInd;
	}

	public String getTransferToInd() {
		return transferToInd;
	}

	public void setTransferToInd(String transferToInd) {
		this.transferToInd = transferToInd;
	}

	public String getTransferFromBalance() {
		return transferFromBalance;
	}

	public void setTransferFromBalance(String transferFromBalance) {
		this.transferFromBalance = transferFromBalance;
	}

	public String getTransferToBalance() {
		return transferToBalance;
	}

	public void setTransferToBalance(String transferToBalance) {
		this.transferToBalance = transferToBalance;
	}

	public String getEligibleForChkDeposit() {
		return eligibleForChkDeposit;
	}

	public void setEligibleForChkDeposit(String eligibleForChkDeposit) {
		this.eligibleForChkDeposit = eligibleForChkDeposit;
	}

	/**
	 * The getter is named getAccountGroup but returns displayGroup.
	 */
	public String getAccountGroup() {
		return displayGroup;
	}

	public void setDisplayGroup(String displayGroup) {
		this.displayGroup = displayGroup;
	}

	public String getAsOfDate() {
		return asOfDate;
	}

	public void setAsOfDate(String asOfDate) {
		this.asOfDate = asOfDate;
	}

	/**
	 * The flag and linkedAccountNick are set separately. Nothing here keeps them in step, so the
	 * flag can be true while the nickname is null.
	 */
	public boolean isAMALinked() {
		return amaLinked;
	}

	public void setAMALinked(boolean amaLinked) {
		this.amaLinked = amaLinked;
	}

	public String getLinkedAccountNick() {
		return linkedAccountNick;
	}

	public void setLinkedAccountNick(String linkedAccountNick) {
		this.linkedAccountNick = linkedAccountNick;
	}

	/**
	 * As with amaLinked, dbtLinked and linkedDBTAcctID are set independently of each other.
	 */
	public boolean isDBTLinked() {
		return dbtLinked;
	}

	public void setDBTLinked(boolean dbtLinked) {
		this.dbtLinked = dbtLinked;
	}

	public String getLinkedDBTAcctID() {
		return linkedDBTAcctID;
	}

	public void setLinkedDBTAcctID(String linkedDBTAcctID) {
		this.linkedDBTAcctID = linkedDBTAcctID;
	}

	/**
	 * The fee is the text as received, not a number.
	 */
	public String getChkDepositCharge() {
		return chkDepositCharge;
	}

	public void setChkDepositCharge(String chkDepositCharge) {
		this.chkDepositCharge = chkDepositCharge;
	}

	/**
	 * Comes from showInd. When hidden accounts are not shown, an account with this false is left
	 * out.
	 */
	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	/**
	 * Each balance comes as a label (...Key) and a value (...Value). Set both, since they are used
	 * as a pair.
	 */
	public String getCurrBalKey() {
		return currBalKey;
	}

	public void setCurrBalKey(String currBalKey) {
		this.currBalKey = currBalKey;
	}

	public String getCurrBalValue() {
		return currBalValue;
	}

	public void setCurrBalValue(String currBalValue) {
		this.currBalValue = currBalValue;
	}

	public String getAvailBalKey() {
		return availBalKey;
	}

	public void setAvailBalKey(String availBalKey) {
		this.availBalKey = availBalKey;
	}

	public String getAvailBalValue() {
		return availBalValue;
	}

	public void setAvailBalValue(String availBalValue) {
		this.availBalValue = availBalValue;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	/**
	 * The list itself is stored and returned, not a copy, so a change made through either
	 * reference shows in both. Its items are Credentials.
	 */
	public ArrayList getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(ArrayList additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	/**
	 * The accessors are named ...AvailableBalanceShow but hold availableBalanceDisp; an empty
	 * string means no available balance is shown.
	 */
	public String getAvailableBalanceShow() {
		return availableBalanceDisp;
	}

	public void setAvailableBalanceShow(String availableBalanceDisp) {
		this.availableBalanceDisp = availableBalanceDisp;
	}

	/**
	 * The totalBal label, value and message go with helocAccount. They are set separately from the
	 * flag.
	 */
	public boolean isHelocAccount() {
		return helocAccount;
	}

	public void setHelocAccount(boolean helocAccount) {
		this.helocAccount = helocAccount;
	}

	public String getTotalBalKey() {
		return totalBalKey;
	}

	public void setTotalBalKey(String totalBalKey) {
		this.totalBalKey = totalBalKey;
	}

	public String getTotalBalValue() {
		return totalBalValue;
	}

	public void setTotalBalValue(String totalBalValue) {
		this.totalBalValue = totalBalValue;
	}

	public String getTotalBalMessage() {
		return totalBalMessage;
	}

	public void setTotalBalMessage(String totalBalMessage) {
		this.totalBalMessage = totalBalMessage;
	}
}
