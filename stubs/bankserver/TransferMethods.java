/*
 * Part of the bank server's stand-in (see BankServer): transfers between the user's accounts.
 * They are kept in data "transfers" (dates written as day offsets from today in bank-data.json);
 * a one-time transfer dated today moves the money at once, a later or repeating one stays scheduled.
 * One dated today but made after the cut-off time goes on the next business day; a new one like one the user
 * already has (accounts, amount, date) is answered with a duplicate prompt until the app confirms it.
 */
package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TransferMethods {

	/** Dates as the app sends them (MM/dd/yyyy; month and day without leading zeros parse too). */
	private static final DateTimeFormatter DATE_IN = DateTimeFormatter.ofPattern("M/d/yyyy");
	/** The bank's time zone, in which the cut-off time of day (data "cutoffTime", as HH:mm) is read. */
	private static final ZoneId BANK_ZONE = ZoneId.of("America/New_York");
	/** How far back the history by period goes. */
	private static final int HISTORY_DAYS = 90;

	private TransferMethods() {
	}

	static void register(BankServer server) throws JSONException {
		datesFromOffsets(list(server.data, "transfers"));
		server.register("validateTransfer", TransferMethods::validateTransfer);
		server.register("makeTransfer", TransferMethods::makeTransfer);
		server.register("getTransferList", TransferMethods::getTransferList);
		server.register("cancelTransfer", TransferMethods::cancelTransfer);
		server.register("searchTransferHistory", TransferMethods::searchTransferHistory);
	}

	private static JSONObject validateTransfer(BankServer.Request request) throws JSONException {
		JSONObject problem = check(request);
		if (problem != null) {
			return problem;
		}
		return BankServer.success().put("disclosureMsg", disclosure(request)).put("cutoffTime", cutoffTime(request));
	}

	private static JSONObject makeTransfer(BankServer.Request request) throws JSONException {
		JSONObject problem = check(request);
		if (problem != null) {
			return problem;
		}
		JSONObject data = request.server.data;
		JSONArray transfers = list(data, "transfers");
		String transferId = request.secret("transferId");
		LocalDate date = date(request.secret("dueDate"));
		BigDecimal amount = amount(request.secret("amount"));
		// Dated today after the cut-off time, it goes on the next business day (the app is warned first, when it asks)
		if (date.equals(sendOnDate()) && LocalTime.now(BANK_ZONE).isAfter(LocalTime.parse(data.getString("cutoffTime")))) {
			date = nextBusinessDay(date);
			if ("Y".equals(request.field("validateCutoffWarning")) && !"Y".equals(request.field("continueTransfer"))) {
				return BankServer.failure("This transfer is after the cut-off time of " + cutoffTime(request) + ", so it will be sent on the next business day, "
						+ date.format(AccountMethods.DATE) + ".", "CUTOFF_WARNING").put("showCutOffWarning", "Y")
						.put("sendOnDate", date.format(AccountMethods.DATE));
			}
		}
		if (transferId.isEmpty() && !"Y".equals(request.field("dupTransferFlag"))) {
			for (JSONObject same : request.server.itemsOf("transfers", request.user)) {
				if (same.getString("fromAccountId").equals(request.secret("fromAccountId"))
						&& same.getString("toAccountId").equals(request.secret("toAccountId"))
						&& amount.compareTo(balance(same, "amount")) == 0 && date.equals(date(same.getString("date")))) {
					String sent = date.format(AccountMethods.DATE);
					String message = "You already have a transfer of " + AccountMethods.money(amount.doubleValue()) + " from "
							+ nickName(request, same.getString("fromAccountId")) + " to " + nickName(request, same.getString("toAccountId"))
							+ " on " + sent + " (reference number " + same.getString("refNo") + "). Confirm to make this one too.";
					return BankServer.failure(message, "DUPLICATE_TRANSFER").put("showScheduledMessage", "Y")
							.put("dupTransferMsg", message).put("sendOnDate", sent);
				}
			}
		}
		JSONObject transfer = scheduled(transfers, request.user, transferId, "");
		if (transfer == null) {
			transfer = new JSONObject().put("refNo", nextId(transfers, "refNo", "T"))
					.put("userId", request.user.getString("userId")).put("fromBranch", "N")
					.put("fromAccountId", request.secret("fromAccountId")).put("toAccountId", request.secret("toAccountId"));
			transfers.put(transfer);
		}
		boolean recurring = "Y".equals(request.field("isRecurring"));
		String frequency = request.secret("frequency");
		transfer.put("amount", amount.doubleValue()).put("date", date.format(AccountMethods.DATE)).put("memo", request.secret("memo"));
		if (recurring) {
			if (transfer.optString("recurrrefID").isEmpty()) {
				transfer.put("recurrrefID", "R" + transfer.getString("refNo"));
			}
			transfer.put("isRecurring", "Y").put("frequency", frequency)
					.put("remainingTransfers", remaining(request.field("noOfTransfers")));
		} else if (!frequency.isEmpty() || !transfer.has("frequency")) {
			transfer.put("isRecurring", "N").put("frequency", frequency.isEmpty() ? "One Time" : frequency)
					.put("remainingTransfers", "").put("recurrrefID", "");
		}
		if (!recurring && date.equals(sendOnDate())) {
			move(request, transfer.getString("fromAccountId"), transfer.getString("toAccountId"), amount);
			transfer.put("status", "Completed");
		} else {
			transfer.put("status", "Scheduled");
		}
		return BankServer.success().put("refNo", transfer.getString("refNo")).put("sendOnDate", date.format(AccountMethods.DATE))
				.put("disclosureMsg", disclosure(request));
	}

	/** The cut-off time as the bank writes it, e.g. "8:00 p.m. ET". */
	private static String cutoffTime(BankServer.Request request) throws JSONException {
		LocalTime cutoff = LocalTime.parse(request.server.data.getString("cutoffTime"));
		return cutoff.format(DateTimeFormatter.ofPattern("h:mm")) + (cutoff.getHour() < 12 ? " a.m." : " p.m.") + " ET";
	}

	private static String disclosure(BankServer.Request request) throws JSONException {
		return "Transfers made before " + cutoffTime(request) + " on a business day are processed that day; later ones on the next business day.";
	}

	/** Checks a transfer's form against the user's accounts: null when it may go, else the failure to answer. */
	private static JSONObject check(BankServer.Request request) throws JSONException {
		JSONObject data = request.server.data;
		String transferId = request.secret("transferId");
		if (!transferId.isEmpty() && scheduled(list(data, "transfers"), request.user, transferId, "") == null) {
			return BankServer.failure("This transfer is no longer scheduled and can't be changed.", "TRANSFER_NOT_FOUND");
		}
		JSONObject from = AccountMethods.ownedAccount(request, request.secret("fromAccountId"));
		JSONObject to = AccountMethods.ownedAccount(request, request.secret("toAccountId"));
		if (from == null || !"Y".equals(from.optString("transferFromInd"))) {
			return BankServer.failure("Please select an account to transfer from.", "INVALID_FROM_ACCOUNT");
		}
		if (to == null || !"Y".equals(to.optString("transferToInd"))) {
			return BankServer.failure("Please select an account to transfer to.", "INVALID_TO_ACCOUNT");
		}
		if (from == to) {
			return BankServer.failure("The accounts to transfer from and to must be different.", "SAME_ACCOUNT");
		}
		BigDecimal amount = amount(request.secret("amount"));
		if (amount == null) {
			return BankServer.failure("Please enter an amount greater than $0.00.", "INVALID_AMOUNT");
		}
		if (amount.compareTo(balance(from, "availableBalance")) > 0) {
			return BankServer.failure("The amount is more than the available balance of " + from.getString("nickName")
					+ " (" + AccountMethods.money(from.optDouble("availableBalance", 0)) + ").", "INSUFFICIENT_FUNDS");
		}
		LocalDate date = date(request.secret("dueDate"));
		if (date == null || date.isBefore(sendOnDate())) {
			return BankServer.failure("Please select a transfer date on or after " + sendOnDate().format(AccountMethods.DATE) + ".", "INVALID_DATE");
		}
		if ("Y".equals(request.field("isRecurring")) && remaining(request.field("noOfTransfers")) == null) {
			return BankServer.failure("Please select the number of transfers.", "INVALID_NUMBER_OF_TRANSFERS");
		}
		return null;
	}

	private static JSONObject getTransferList(BankServer.Request request) throws JSONException {
		JSONArray answer = new JSONArray();
		for (JSONObject transfer : sorted(request.server, "transfers", request.user, false)) {
			if ("Scheduled".equals(transfer.optString("status"))) {
				double amount = transfer.getDouble("amount");
				answer.put(new JSONObject()
						.put("frmAcctNickName", nickName(request, transfer.getString("fromAccountId")))
						.put("frmAccountId", transfer.getString("fromAccountId"))
						.put("toAcctNickName", nickName(request, transfer.getString("toAccountId")))
						.put("toAccountId", transfer.getString("toAccountId"))
						.put("amount", AccountMethods.amount(amount))
						.put("amountDisp", AccountMethods.money(amount))
						.put("dueDate", transfer.getString("date"))
						.put("recurrrefID", transfer.optString("recurrrefID"))
						.put("frequency", transfer.optString("frequency"))
						.put("remainingTransfers", transfer.optString("remainingTransfers"))
						.put("refNo", transfer.getString("refNo"))
						.put("memo", transfer.optString("memo"))
						.put("fromBranch", transfer.optString("fromBranch", "N"))
						.put("status", transfer.getString("status"))
						.put("isRecurring", transfer.optString("isRecurring", "N")));
			}
		}
		if (answer.length() == 0) {
			return BankServer.failure("You have no scheduled transfers.", "NO_SCHEDULED_TRANSFERS");
		}
		return BankServer.success().put("sendOnDate", sendOnDate().format(AccountMethods.DATE)).put("transferHistList", answer);
	}

	/** Cancels a scheduled transfer: the whole series when isRecurring is Y, else one (the next of a series). */
	private static JSONObject cancelTransfer(BankServer.Request request) throws JSONException {
		JSONArray transfers = list(request.server.data, "transfers");
		boolean series = "Y".equals(request.field("isRecurring"));
		String refNo = request.secret("transferId").isEmpty() ? request.secret("refNo") : request.secret("transferId");
		JSONObject transfer = scheduled(transfers, request.user, refNo, series ? request.secret("recurrrefID") : "");
		if (transfer == null) {
			return BankServer.failure("This transfer is no longer scheduled and can't be cancelled.", "TRANSFER_NOT_FOUND");
		}
		String remaining = transfer.optString("remainingTransfers");
		if (!series && "Y".equals(transfer.optString("isRecurring")) && !"1".equals(remaining)) {
			transfer.put("date", next(date(transfer.getString("date")), transfer.optString("frequency")).format(AccountMethods.DATE));
			if (remaining.matches("\\d+")) {
				transfer.put("remainingTransfers", String.valueOf(Integer.parseInt(remaining) - 1));
			}
		} else {
			remove(transfers, transfer);
		}
		return BankServer.success();
	}

	/** The user's transfers, done or scheduled, of the last days (by period) or of the accounts and dates asked. */
	private static JSONObject searchTransferHistory(BankServer.Request request) throws JSONException {
		LocalDate start = LocalDate.now().minusDays(HISTORY_DAYS);
		LocalDate end = LocalDate.MAX;
		String fromAccount = "";
		String toAccount = "";
		if (!"Y".equals(request.field("searchByPeriod"))) {
			start = date(request.secret("startDate"));
			end = date(request.secret("endDate"));
			if (start == null || end == null || start.isAfter(end)) {
				return BankServer.failure("Please select a start date on or before the end date.", "INVALID_DATE");
			}
			fromAccount = request.secret("fromAccount");
			toAccount = request.secret("toAccount");
		}
		JSONArray answer = new JSONArray();
		for (JSONObject transfer : sorted(request.server, "transfers", request.user, true)) {
			LocalDate date = date(transfer.getString("date"));
			if (!date.isBefore(start) && !date.isAfter(end)
					&& matches(request, fromAccount, transfer.getString("fromAccountId"))
					&& matches(request, toAccount, transfer.getString("toAccountId"))) {
				answer.put(new JSONObject()
						.put("frmAcctNickName", nickName(request, transfer.getString("fromAccountId")))
						.put("toAcctNickName", nickName(request, transfer.getString("toAccountId")))
						.put("amount", AccountMethods.amount(transfer.getDouble("amount")))
						.put("amountDisp", AccountMethods.money(transfer.getDouble("amount")))
						.put("date", transfer.getString("date"))
						.put("referenceNumber", transfer.getString("refNo"))
						.put("status", transfer.getString("status"))
						.put("memo", transfer.optString("memo")));
			}
		}
		if (answer.length() == 0) {
			return BankServer.failure("No transfers were found for the accounts and dates you selected.", "NO_TRANSFER_HISTORY");
		}
		return BankServer.success().put("transferHistList", answer);
	}

	/** The user's scheduled transfer with that reference number (or, when given, that series id), or null. */
	private static JSONObject scheduled(JSONArray transfers, JSONObject user, String refNo, String recurrrefID)
			throws JSONException {
		if (refNo.isEmpty() && recurrrefID.isEmpty()) {
			return null;
		}
		for (int i = 0; i < transfers.length(); i++) {
			JSONObject transfer = transfers.getJSONObject(i);
			if (transfer.getString("userId").equals(user.getString("userId")) && "Scheduled".equals(transfer.optString("status"))
					&& (transfer.getString("refNo").equals(refNo)
					|| !recurrrefID.isEmpty() && recurrrefID.equals(transfer.optString("recurrrefID")))) {
				return transfer;
			}
		}
		return null;
	}

	/** True when the account asked is empty or "All..." or is the account with that id (or nickname). */
	private static boolean matches(BankServer.Request request, String asked, String accountId) throws JSONException {
		return asked.isEmpty() || asked.toLowerCase().startsWith("all") || asked.equals(accountId)
				|| asked.equals(nickName(request, accountId));
	}

	/** Moves the money: out of the one account, into the other. */
	private static void move(BankServer.Request request, String fromAccountId, String toAccountId, BigDecimal amount) throws JSONException {
		post(AccountMethods.ownedAccount(request, fromAccountId), amount.negate());
		post(AccountMethods.ownedAccount(request, toAccountId), amount);
	}

	/**
	 * Money into (positive) or out of (negative) an account: a deposit account's current and available balances
	 * go with it; a card's or loan's current balance (and a credit line's total) is what is owed, so it goes against it,
	 * and its available credit with it.
	 */
	private static void post(JSONObject account, BigDecimal amount) throws JSONException {
		boolean credit = "AVAIL_CREDIT".equals(account.optString("availBalKey"));
		String currBalKey = account.optString("currBalKey");
		boolean owed = credit || "OUTSTD_LOAN".equals(currBalKey) || "PRINCIPAL".equals(currBalKey);
		BigDecimal change = owed ? amount.negate() : amount;
		account.put("currentBalance", balance(account, "currentBalance").add(change).doubleValue());
		if (account.has("helocTotalBalance")) {
			account.put("helocTotalBalance", balance(account, "helocTotalBalance").add(change).doubleValue());
		}
		if (credit || !owed) {
			account.put("availableBalance", balance(account, "availableBalance").add(amount).doubleValue());
		}
	}

	// Helpers shared with PaymentMethods.

	/** The first date a transfer or payment may be sent on: today, or the Monday after a weekend. */
	static LocalDate sendOnDate() {
		return nextBusinessDay(LocalDate.now().minusDays(1));
	}

	/** The first business day after that date. */
	static LocalDate nextBusinessDay(LocalDate date) {
		date = date.plusDays(1);
		while (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY) {
			date = date.plusDays(1);
		}
		return date;
	}

	/** The top-level list under that key in the data, made when missing. */
	static JSONArray list(JSONObject data, String key) throws JSONException {
		if (!data.has(key)) {
			data.put(key, new JSONArray());
		}
		return data.getJSONArray(key);
	}

	/** Turns each item's "days" (offset from today, as the data file keeps them) into its "date". */
	static void datesFromOffsets(JSONArray items) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.has("days")) {
				item.put("date", LocalDate.now().plusDays(item.getInt("days")).format(AccountMethods.DATE));
				item.remove("days");
			}
		}
	}

	/** The user's items (by userId), ordered by date, the latest first when asked. */
	static List<JSONObject> sorted(BankServer server, String key, JSONObject user, boolean latestFirst) throws JSONException {
		List<JSONObject> mine = server.itemsOf(key, user);
		Comparator<JSONObject> byDate = Comparator.comparing(item -> date(item.optString("date")));
		mine.sort(latestFirst ? byDate.reversed() : byDate);
		return mine;
	}

	static void remove(JSONArray items, JSONObject item) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			if (items.get(i) == item) {
				items.remove(i);
				return;
			}
		}
	}

	/** A date as the app writes it, or null. */
	static LocalDate date(String text) {
		try {
			return LocalDate.parse(text.trim(), DATE_IN);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The date after this one in a series of that frequency (weekly, every two weeks, monthly, quarterly, yearly...). */
	static LocalDate next(LocalDate date, String frequency) {
		String f = frequency.toLowerCase();
		if (f.contains("week")) {
			return date.plusWeeks(f.contains("two") || f.contains("2") || f.startsWith("bi") || f.contains("other") ? 2 : 1);
		}
		if (f.contains("twice") || f.startsWith("semi")) {
			return date.plusDays(15);
		}
		if (f.contains("quarter")) {
			return date.plusMonths(3);
		}
		if (f.contains("year") || f.contains("annual")) {
			return date.plusYears(1);
		}
		return date.plusMonths(1);
	}

	/** A number of transfers or payments as sent (999 is no end date), as kept; null when not a number from 1. */
	static String remaining(String count) {
		if ("999".equals(count)) {
			return "No End Date";
		}
		return count.matches("0*[1-9]\\d*") ? String.valueOf(Integer.parseInt(count)) : null;
	}

	/** An amount as sent, when it is a number above zero; else null. */
	static BigDecimal amount(String text) {
		try {
			BigDecimal amount = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
			return amount.signum() > 0 ? amount : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	static BigDecimal balance(JSONObject account, String key) throws JSONException {
		return BigDecimal.valueOf(account.optDouble(key, 0)).setScale(2, RoundingMode.HALF_UP);
	}

	/** The nickname of the request's user's account with that id, or "". */
	static String nickName(BankServer.Request request, String accountId) throws JSONException {
		JSONObject account = AccountMethods.ownedAccount(request, accountId);
		return account == null ? "" : account.getString("nickName");
	}

	/** A new id: the prefix and one more than the highest number among the items' ids under that key. */
	static String nextId(JSONArray items, String key, String prefix) throws JSONException {
		long highest = 1000;
		for (int i = 0; i < items.length(); i++) {
			String digits = items.getJSONObject(i).optString(key).replaceAll("\\D", "");
			if (!digits.isEmpty()) {
				highest = Math.max(highest, Long.parseLong(digits));
			}
		}
		return prefix + (highest + 1);
	}
}
