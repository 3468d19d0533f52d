package com.qualazo.androidapp.session;

/**
 * The signed-on user, as the log on answer gives it.
 */
public class AccountInfo {

	/** The user ID the user logged on with. */
	private String userId;

	/** USER_SESSION_ID. */
	private String sessionId;

	/** userName. */
	private String userName;

	/** Whether the user may deposit checks (eligibleForChkDeposit). */
	private boolean depositEligible;

	/** depAmtLimit: the most that may be deposited a day. */
	private String depAmtLimit;

	/** optedForChkDeposit: the deposit screen to show, "DEP_HOME", "ACTIVATE" or "T_AND_C". */
	private String optedForChkDeposit;

	/** chkDepositWelcomeMsg: the deposit home page (HTML). */
	private String chkDepositWelcomeMsg;

	/** showEnrollmentFlow: "Y" shows the mobile text enrollment, "M" offers it in the menu, "N" does not. */
	private String showEnrollmentFlow;

	/** maskedOLBNo. */
	private String maskedOLBNo;

	/** monthlyDepAmtLimit: the most that may be deposited in 30 days. */
	private String monthlyDepAmtLimit;

	/**
	 * All values are set once here. There are no setters, so a changed limit or enrollment flag
	 * needs a new AccountInfo.
	 */
	public AccountInfo(String userId, String sessionId, String userName, boolean depositEligible, String depAmtLimit,
			String optedForChkDeposit, String chkDepositWelcomeMsg, String showEnrollmentFlow, String maskedOLBNo,
			String monthlyDepAmtLimit) {
		this.userId = userId;
		this.sessionId = sessionId;
		this.userName = userName;
		this.depositEligible = depositEligible;
		this.depAmtLimit = depAmtLimit;
		this.optedForChkDeposit = optedForChkDeposit;
		this.chkDepositWelcomeMsg = chkDepositWelcomeMsg;
		this.showEnrollmentFlow = showEnrollmentFlow;
		this.maskedOLBNo = maskedOLBNo;
		this.monthlyDepAmtLimit = monthlyDepAmtLimit;
	}

	public String getUserId() {
		return userId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * A primitive, so unlike the string fields it is never null.
	 */
	public boolean isDepositEligible() {
		return depositEligible;
	}

	public String getDepAmtLimit() {
		return depAmtLimit;
	}

	/**
	 * Same value as getDepAmtLimit under another name; both read depAmtLimit.
	 */
	public String getDailyDepositLimit() {
		return depAmtLimit;
	}

	public String getOptedForChkDeposit() {
		return optedForChkDeposit;
	}

	/** The deposit screen to show: "DEP_HOME", "ACTIVATE" or "T_AND_C" (optedForChkDeposit). */
	public String getDepositState() {
		return optedForChkDeposit;
	}

	public String getChkDepositWelcomeMsg() {
		return chkDepositWelcomeMsg;
	}

	/**
	 * Returns the same HTML string as getChkDepositWelcomeMsg.
	 */
	public String getDepositWelcomePage() {
		return chkDepositWelcomeMsg;
	}

	public String getShowEnrollmentFlow() {
		return showEnrollmentFlow;
	}

	/**
	 * This getter and the four after it return showEnrollmentFlow unchanged, like
	 * getShowEnrollmentFlow. All of them read "Y", "M" or "N".
	 */
	public String getEnrollmentType() {
		return showEnrollmentFlow;
	}

	public String getEnrollmentStatus() {
		return showEnrollmentFlow;
	}

	public String getMobileEnrollmentStatus() {
		return showEnrollmentFlow;
	}

	public String getMobileEnrollFlag() {
		return showEnrollmentFlow;
	}

	public String getMobileEnrollmentFlag() {
		return showEnrollmentFlow;
	}

	public String getMaskedOLBNo() {
		return maskedOLBNo;
	}

	public String getMonthlyDepAmtLimit() {
		return monthlyDepAmtLimit;
	}

	/**
	 * Same 30-day limit as getMonthlyDepAmtLimit.
	 */
	public String getMonthlyDepositLimit() {
		return monthlyDepAmtLimit;
	}
}
