/*
 * Part of the bank server's stand-in (see BankServer): the account lists, mortgage details,
 * transactions and their check images, and the check cards.
 */
package bankserver;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountMethods {

	/** The app's date format. */
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

	private static final DecimalFormatSymbols US = DecimalFormatSymbols.getInstance(Locale.US);

	/** Days of transactions the recent list shows. */
	private static final int RECENT_DAYS = 30;

	private AccountMethods() {
	}

	static void register(BankServer server) {
		server.register("getAccountList", request -> accountList(request, "all"));
		server.register("getAccListForTransfer", request -> accountList(request, "transfer"));
		server.register("getAccListForPayment", request -> accountList(request, "payment"));
		server.register("getMortgageDetails", AccountMethods::mortgageDetails);
		server.register("getRecentTransactions", request -> transactions(request, false));
		server.register("searchTransactions", request -> transactions(request, true));
		server.register("getCheckImage", AccountMethods::checkImage);
		server.register("getChkCardDetails", AccountMethods::checkCardDetails);
		server.register("reOrderCheckCard", AccountMethods::reorderCheckCard);
		server.register("enableIntlFraudProtection", AccountMethods::fraudProtection);
	}

	/** The user's accounts: all of them, or those a transfer or a payment may use. */
	private static JSONObject accountList(BankServer.Request request, String use) throws JSONException {
		JSONArray list = new JSONArray();
		boolean hidden = false;
		for (JSONObject account : request.server.itemsOf("accounts", request.user)) {
			hidden |= account.getString("showInd").equals("N");
			boolean listed = use.equals("all")
					|| use.equals("transfer") && (account.getString("transferFromInd").equals("Y") || account.getString("transferToInd").equals("Y"))
					|| use.equals("payment") && account.getString("billPayInd").equals("Y");
			if (listed) {
				list.put(accountAnswer(request.user, account));
			}
		}
		return BankServer.success().put("summaryDate", LocalDate.now().format(DATE))
				.put("sendOnDate", TransferMethods.sendOnDate().format(DATE))
				.put("acctHidden", hidden ? "Y" : "N").put("AccountList", list);
	}

	/** One account as ResponseParser.parseAccounts reads it, its balances shown from the kept amounts. */
	private static JSONObject accountAnswer(JSONObject user, JSONObject account) throws JSONException {
		String availKey = account.getString("availBalKey");
		String availDisp = availKey.isEmpty() ? "" : money(account.getDouble("availableBalance"));
		String currDisp = money(account.getDouble("currentBalance"));
		JSONObject answer = new JSONObject();
		for (String key : new String[] { "nickName", "accountId", "bankId", "accountType", "accountStatus", "transactionShowInd",
				"eligibleForChkDeposit", "displayGroup", "showInd" }) {
			answer.put(key, account.getString(key));
		}
		answer.put("accountBillPayInd", account.getString("billPayInd")).put("accounTransferFromInd", account.getString("transferFromInd"))
				.put("accounTransferToInd", account.getString("transferToInd"))
				.put("transferFromBalance", availKey.isEmpty() ? currDisp : availDisp).put("transferToBalance", currDisp)
				.put("asOfDate", account.has("asOfDays") ? LocalDate.now().plusDays(account.getInt("asOfDays")).format(DATE) : "")
				.put("lnkedAccountNick", account.optString("lnkedAccountNick")).put("linkedDBTAcctID", account.optString("linkedDBTAcctID"))
				.put("currentBalanceDisp", new JSONObject().put("currBalKey", account.getString("currBalKey")).put("currBalValue", currDisp))
				.put("availBalDispObj", new JSONObject().put("availBalKey", availKey).put("availBalValue", availDisp))
				.put("availableBalance", amount(account.getDouble("availableBalance"))).put("availableBalanceDisp", availDisp)
				.put("isHelocAccount", account.optString("isHelocAccount", "N"));
		if (account.getString("eligibleForChkDeposit").equals("Y")) {
			answer.put("chkdepositCharge", account.optString("chkdepositCharge", user.getString("checkDepositCharge")));
		}
		if (account.has("additionalInfo")) {
			answer.put("additionalInfo", account.getJSONArray("additionalInfo"));
		}
		if (answer.getString("isHelocAccount").equals("Y")) {
			answer.put("helocTotalBalanceDisplay", new JSONObject().put("totalBalKey", "totalBalance")
					.put("totalBalValue", money(account.getDouble("helocTotalBalance")))
					.put("totalBalMessage", account.getString("helocTotalBalMessage")));
		}
		return answer;
	}

	private static JSONObject mortgageDetails(BankServer.Request request) throws JSONException {
		JSONObject account = ownedAccount(request, request.secret("accountId"));
		JSONObject mortgages = request.server.data.getJSONObject("mortgages");
		if (account == null || !mortgages.has(account.getString("accountId"))) {
			return BankServer.failure("The mortgage details are not available for this account.", "general_error_info");
		}
		JSONObject m = mortgages.getJSONObject(account.getString("accountId"));
		LocalDate today = LocalDate.now();
		String nextDue = today.plusDays(m.getInt("nextDueInDays")).format(DATE);
		return BankServer.success().put("principalBalanceDisp", money(account.getDouble("currentBalance")))
				.put("amountDueDisp", money(m.getDouble("amountDue"))).put("amountDueDate", nextDue)
				.put("interestRateDisp", new DecimalFormat("0.000", US).format(m.getDouble("interestRate")) + "%")
				.put("nextDueDate", nextDue).put("escrowAmtDisp", money(m.getDouble("escrowAmt")))
				.put("optionalInsuranceAmountDisp", money(m.getDouble("optionalInsuranceAmount")))
				.put("maturityDate", today.plusDays(m.getInt("maturityInDays")).format(DATE))
				.put("originalLoanAmountDisp", money(m.getDouble("originalLoanAmount")))
				.put("lastPymtAmtDisp", money(m.getDouble("lastPymtAmt")))
				.put("lastPymtDate", today.minusDays(m.getInt("lastPymtDaysAgo")).format(DATE))
				.put("lateFeeDueDisp", money(m.getDouble("lateFeeDue")))
				.put("principalandInterestAmtDisp", money(m.getDouble("principalandInterestAmt")))
				.put("escrowBalanceDisp", money(m.getDouble("escrowBalance"))).put("taxPaidDisp", money(m.getDouble("taxesPaidYTD")))
				.put("interestPaid", money(m.getDouble("interestPaidYTD")))
				.put("closingDate", today.minusDays(m.getInt("closingDaysAgo")).format(DATE))
				.put("otherFeesDisp", money(m.getDouble("otherFees"))).put("principalPaidYTDDisp", money(m.getDouble("principalPaidYTD")))
				.put("interestPaidYTDDisp", money(m.getDouble("interestPaidYTD")))
				.put("taxesPaidYTDDisp", money(m.getDouble("taxesPaidYTD")))
				.put("hazardInsPaidYTDDisp", money(m.getDouble("hazardInsPaidYTD")));
	}

	/**
	 * The account's transactions, newest first: the recent ones (the last RECENT_DAYS days unless dates are given), or
	 * those a search asks for (date range, amount range, check numbers); both filtered by type (DEBIT/CREDIT) and pending.
	 */
	private static JSONObject transactions(BankServer.Request request, boolean search) throws JSONException {
		JSONObject account = ownedAccount(request, request.secret("accountId"));
		if (account == null || !account.getString("transactionShowInd").equals("Y")) {
			return BankServer.failure("Transactions are not available for this account.", "general_error_info");
		}
		LocalDate today = LocalDate.now();
		LocalDate start = date(request.secret("startDate"));
		LocalDate end = date(request.secret("endDate"));
		if (!search && start == null && end == null) {
			start = today.minusDays(RECENT_DAYS);
		}
		Double low = number(request.secret("lowAmount"));
		Double high = number(request.secret("highAmount"));
		Double check1 = number(request.secret("lowCheckNum"));
		Double check2 = number(request.secret("highCheckNum"));
		Double lowCheck = check1 == null ? check2 : check2 == null ? check1 : Double.valueOf(Math.min(check1, check2));
		Double highCheck = check1 == null ? check2 : check2 == null ? check1 : Double.valueOf(Math.max(check1, check2));
		String type = request.secret("type");
		boolean pendingOnly = request.field("onlyPendingTransaction").equals("Y");
		boolean card = account.getString("accountType").equals("VIS") || account.getString("accountType").equals("MAC");

		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = request.server.data.getJSONArray("transactions");
		for (int i = 0; i < all.length(); i++) {
			JSONObject t = all.getJSONObject(i);
			LocalDate posted = today.minusDays(t.getInt("daysAgo"));
			double amount = t.getDouble("amount");
			boolean match = t.getString("accountId").equals(account.getString("accountId"))
					&& (start == null || !posted.isBefore(start)) && (end == null || !posted.isAfter(end))
					&& (low == null || amount >= low) && (high == null || amount <= high)
					&& (type.isEmpty() || t.getString("type").equalsIgnoreCase(type))
					&& (!pendingOnly || t.getString("status").equalsIgnoreCase("Pending"));
			if (match && (lowCheck != null || highCheck != null)) {
				Double check = number(t.getString("checkNbr"));
				match = check != null && check > 0 && (lowCheck == null || check >= lowCheck) && (highCheck == null || check <= highCheck);
			}
			if (match) {
				found.add(t);
			}
		}
		found.sort((a, b) -> Integer.compare(a.optInt("daysAgo"), b.optInt("daysAgo")));
		JSONArray list = new JSONArray();
		for (JSONObject t : found) {
			boolean debit = t.getString("type").equalsIgnoreCase("DEBIT");
			double signed = (debit != card ? -1 : 1) * t.getDouble("amount");
			String typeName = debit ? "Debit" : "Credit";
			list.put(new JSONObject().put("transType", t.getString("transType"))
					.put("postedDate", today.minusDays(t.getInt("daysAgo")).format(DATE)).put("transAmt", amount(signed))
					.put("transAmtDisp", money(signed)).put("checkNbr", t.getString("checkNbr")).put("refNbr", t.getString("refNbr"))
					.put("type", typeName).put("desc", t.getString("desc")).put("altDesc", t.getString("altDesc"))
					.put("status", t.getString("status"))
					.put("viewImageLabel", t.getString("imageId").isEmpty() ? "" : "View Check Image"));
		}
		return BankServer.success().put("transactionList", list);
	}

	/** A check's image, front or back, as Base64 PNG. */
	private static JSONObject checkImage(BankServer.Request request) throws JSONException {
		JSONObject account = ownedAccount(request, request.secret("accountId"));
		String refNo = request.secret("refNo");
		JSONArray all = request.server.data.getJSONArray("transactions");
		for (int i = 0; account != null && i < all.length(); i++) {
			JSONObject t = all.getJSONObject(i);
			if (t.getString("accountId").equals(account.getString("accountId")) && t.getString("refNbr").equals(refNo)
					&& !t.getString("imageId").isEmpty()) {
				JSONObject image = request.server.data.getJSONObject("checkImages").getJSONObject(t.getString("imageId"));
				String side = request.field("checkImageSide").equalsIgnoreCase("Back") ? "back" : "front";
				return BankServer.success().put("checkImage", image.getString(side));
			}
		}
		return BankServer.failure("The check image is not available.", "general_error_info");
	}

	private static JSONObject checkCardDetails(BankServer.Request request) throws JSONException {
		JSONObject card = ownedCard(request);
		if (card == null) {
			return BankServer.failure("The check card details are not available.", "general_error_info");
		}
		LocalDate expires = LocalDate.now().plusDays(card.getInt("expiresInDays"));
		return BankServer.success().put("chkCardNickName", card.getString("chkCardNickName"))
				.put("chkCardStatus", card.getString("chkCardStatus"))
				.put("chkCardExpDate", expires.format(DateTimeFormatter.ofPattern("MM/yyyy")))
				.put("chkCardIssueDate", LocalDate.now().minusDays(card.getInt("issuedDaysAgo")).format(DATE))
				.put("todaysPurchase", money(card.getDouble("todaysPurchase")))
				.put("dailyPurchaseLimit", money(card.getDouble("dailyPurchaseLimit")))
				.put("todaysATMWD", money(card.getDouble("todaysATMWD"))).put("atmLimit", money(card.getDouble("atmLimit")))
				.put("intlFraudProtection", card.getString("intlFraudProtection"))
				.put("undeliverableAddInd", card.getString("undeliverableAddInd"))
				.put("chkCardExpIndicator", card.getInt("expiresInDays") <= 60 ? "Y" : "N");
	}

	/** Orders a new card for the reason given; the order is kept on the card. */
	private static JSONObject reorderCheckCard(BankServer.Request request) throws JSONException {
		JSONObject card = ownedCard(request);
		if (card == null || request.field("reason").isEmpty()) {
			return BankServer.failure("Your check card could not be reordered.", "general_error_info");
		}
		card.getJSONArray("reorders").put(new JSONObject().put("reason", request.field("reason"))
				.put("date", LocalDate.now().format(DATE)));
		return BankServer.success();
	}

	/** Turns international fraud protection on (enableIFP=Y) or off. */
	private static JSONObject fraudProtection(BankServer.Request request) throws JSONException {
		JSONObject card = ownedCard(request);
		if (card == null || !card.getString("chkCardStatus").equals("ACTIVE")) {
			return BankServer.failure("International fraud protection could not be changed for this card.", "general_error_info");
		}
		card.put("intlFraudProtection", request.field("enableIFP").equals("Y") ? "Y" : "N");
		return BankServer.success();
	}

	/** The request's user's account with that id, or null. */
	static JSONObject ownedAccount(BankServer.Request request, String accountId) throws JSONException {
		for (JSONObject account : request.server.itemsOf("accounts", request.user)) {
			if (account.getString("accountId").equals(accountId)) {
				return account;
			}
		}
		return null;
	}

	/** The check card named by the form field linkedDBTAcctID when it belongs to the request's user, or null. */
	private static JSONObject ownedCard(BankServer.Request request) throws JSONException {
		JSONObject cards = request.server.data.getJSONObject("checkCards");
		String cardId = request.secret("linkedDBTAcctID");
		if (!cards.has(cardId)) {
			return null;
		}
		JSONObject card = cards.getJSONObject(cardId);
		return ownedAccount(request, card.getString("accountId")) == null ? null : card;
	}

	/** An amount as the app shows it: $1,234.56 or -$1,234.56. */
	static String money(double value) {
		return (value < 0 ? "-$" : "$") + new DecimalFormat("#,##0.00", US).format(Math.abs(value));
	}

	/** An amount as a plain number: 1234.56. */
	static String amount(double value) {
		return new DecimalFormat("0.00", US).format(value);
	}

	private static LocalDate date(String text) {
		try {
			return text.trim().isEmpty() ? null : LocalDate.parse(text.trim(), DATE);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Double number(String text) {
		try {
			return text.trim().isEmpty() ? null : Double.valueOf(text.trim().replace(",", "").replace("$", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
