/*
 * Part of the bank server's stand-in (see BankServer): bill payments. The user's payees are kept in
 * data "payees", the payments in "payments" (dates written as day offsets from today in bank-data.json):
 * a payment made or edited stays scheduled ("Scheduled"); done ones are "Processed".
 */
package bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PaymentMethods {

	/** How far back the recent payments go. */
	private static final int RECENT_DAYS = 60;

	private PaymentMethods() {
	}

	static void register(BankServer server) throws JSONException {
		TransferMethods.list(server.data, "payees");
		TransferMethods.datesFromOffsets(TransferMethods.list(server.data, "payments"));
		server.register("getPayeeList", PaymentMethods::getPayeeList);
		server.register("checkPaymentDetails", PaymentMethods::checkPaymentDetails);
		server.register("makeOrEditPayment", PaymentMethods::makeOrEditPayment);
		server.register("getPaymentList", PaymentMethods::getPaymentList);
		server.register("cancelPayment", PaymentMethods::cancelPayment);
		server.register("getPmtHistSearchInput", PaymentMethods::getPmtHistSearchInput);
	}

	private static JSONObject getPayeeList(BankServer.Request request) throws JSONException {
		JSONArray answer = new JSONArray();
		for (JSONObject payee : request.server.itemsOf("payees", request.user)) {
			answer.put(new JSONObject().put("payeeId", payee.getString("payeeId")).put("payeeName", payee.getString("payeeName"))
					.put("payeeNickName", payee.getString("payeeNickName")).put("daysToPay", payee.getString("daysToPay")));
		}
		return BankServer.success().put("sendOnDate", TransferMethods.sendOnDate().format(AccountMethods.DATE)).put("payeeList", answer);
	}

	private static JSONObject checkPaymentDetails(BankServer.Request request) throws JSONException {
		JSONObject problem = check(request);
		if (problem != null) {
			return problem;
		}
		boolean later = TransferMethods.date(request.secret("dueDate")).isAfter(TransferMethods.sendOnDate());
		return BankServer.success().put("showScheduledMessage", later ? "Y" : "N");
	}

	/** Keeps a new payment, or changes the scheduled one whose paymentId is sent. */
	private static JSONObject makeOrEditPayment(BankServer.Request request) throws JSONException {
		JSONObject problem = check(request);
		if (problem != null) {
			return problem;
		}
		JSONArray payments = request.server.data.getJSONArray("payments");
		JSONObject payment = scheduled(payments, request.user, request.secret("paymentId"), "");
		if (payment == null) {
			payment = new JSONObject().put("paymentId", TransferMethods.nextId(payments, "paymentId", "P"))
					.put("userId", request.user.getString("userId"))
					.put("payeeId", request.secret("payeeId")).put("accountId", request.secret("accountId"));
			payments.put(payment);
		}
		String frequency = request.secret("frequency");
		payment.put("amount", TransferMethods.amount(request.secret("amount")).doubleValue())
				.put("date", TransferMethods.date(request.secret("dueDate")).format(AccountMethods.DATE))
				.put("memo", request.secret("memo")).put("status", "Scheduled");
		if ("Y".equals(request.field("isRecurring"))) {
			if (payment.optString("recurrrefID").isEmpty()) {
				payment.put("recurrrefID", "R" + payment.getString("paymentId"));
			}
			payment.put("isRecurring", "Y").put("frequency", frequency)
					.put("remainingPayment", TransferMethods.remaining(request.field("noOfPayment")));
		} else if (!frequency.isEmpty() || !payment.has("frequency")) {
			payment.put("isRecurring", "N").put("frequency", frequency.isEmpty() ? "Single Payment" : frequency)
					.put("remainingPayment", "").put("recurrrefID", "");
		}
		return BankServer.success().put("paymentId", payment.getString("paymentId"));
	}

	/** Checks a payment's form: null when it may go, else the failure to answer. */
	private static JSONObject check(BankServer.Request request) throws JSONException {
		JSONObject data = request.server.data;
		String paymentId = request.secret("paymentId");
		if (!paymentId.isEmpty() && scheduled(data.getJSONArray("payments"), request.user, paymentId, "") == null) {
			return BankServer.failure("This payment is no longer scheduled and can't be changed.", "PAYMENT_NOT_FOUND");
		}
		if (payee(data, request.user, request.secret("payeeId")) == null) {
			return BankServer.failure("Please select a payee.", "INVALID_PAYEE");
		}
		JSONObject account = AccountMethods.ownedAccount(request, request.secret("accountId"));
		if (account == null || !"Y".equals(account.optString("billPayInd"))) {
			return BankServer.failure("Please select an account to pay from.", "INVALID_ACCOUNT");
		}
		BigDecimal amount = TransferMethods.amount(request.secret("amount"));
		if (amount == null) {
			return BankServer.failure("Please enter an amount greater than $0.00.", "INVALID_AMOUNT");
		}
		if (amount.compareTo(TransferMethods.balance(account, "availableBalance")) > 0) {
			return BankServer.failure("The amount is more than the available balance of " + account.getString("nickName")
					+ " (" + AccountMethods.money(account.optDouble("availableBalance", 0)) + ").", "INSUFFICIENT_FUNDS");
		}
		LocalDate date = TransferMethods.date(request.secret("dueDate"));
		if (date == null || date.isBefore(TransferMethods.sendOnDate())) {
			return BankServer.failure("Please select a send on date on or after "
					+ TransferMethods.sendOnDate().format(AccountMethods.DATE) + ".", "INVALID_DATE");
		}
		if ("Y".equals(request.field("isRecurring")) && TransferMethods.remaining(request.field("noOfPayment")) == null) {
			return BankServer.failure("Please select the number of payments.", "INVALID_NUMBER_OF_PAYMENTS");
		}
		return null;
	}

	/**
	 * The scheduled payments (typeInd SCHEDULED), the recent ones (RECENT), or with paymentHistorySearch Y the done
	 * payments of the payee, account and dates asked (an empty payee or account is all of them).
	 */
	private static JSONObject getPaymentList(BankServer.Request request) throws JSONException {
		boolean scheduled = "SCHEDULED".equals(request.field("typeInd"));
		boolean search = "Y".equals(request.field("paymentHistorySearch"));
		LocalDate start = scheduled ? LocalDate.MIN : LocalDate.now().minusDays(RECENT_DAYS);
		LocalDate end = LocalDate.MAX;
		if (search) {
			start = TransferMethods.date(request.field("startDate"));
			end = TransferMethods.date(request.field("endDate"));
			if (start == null || end == null || start.isAfter(end)) {
				return BankServer.failure("Please select a start date on or before the end date.", "INVALID_DATE");
			}
		}
		JSONArray answer = new JSONArray();
		for (JSONObject payment : TransferMethods.sorted(request.server, "payments", request.user, !scheduled)) {
			LocalDate date = TransferMethods.date(payment.getString("date"));
			if (scheduled == "Scheduled".equals(payment.getString("status")) && !date.isBefore(start) && !date.isAfter(end)
					&& (!search || matches(request.field("payeeId"), payment.getString("payeeId"))
					&& matches(request.field("fromAccountId"), payment.getString("accountId")))) {
				answer.put(describe(request, payment));
			}
		}
		if (answer.length() == 0 && !search) {
			return scheduled ? BankServer.failure("You have no scheduled payments.", "NO_SCHEDULED_PAYMENTS")
					: BankServer.failure("You have no payments in the last " + RECENT_DAYS + " days.", "NO_PAYMENT_HISTORY");
		}
		return BankServer.success().put("sendOnDate", TransferMethods.sendOnDate().format(AccountMethods.DATE)).put("paymentList", answer);
	}

	/** A payment as the payment lists answer it. */
	private static JSONObject describe(BankServer.Request request, JSONObject payment) throws JSONException {
		JSONObject account = AccountMethods.ownedAccount(request, payment.getString("accountId"));
		JSONObject payee = payee(request.server.data, request.user, payment.getString("payeeId"));
		double amount = payment.getDouble("amount");
		return new JSONObject()
				.put("accountId", payment.getString("accountId"))
				.put("accountNickName", account == null ? "" : account.getString("nickName"))
				.put("availableBalanceDisp", account == null ? "" : AccountMethods.money(account.getDouble("availableBalance")))
				.put("payeeName", payee == null ? "" : payee.getString("payeeName"))
				.put("payeeNickName", payee == null ? "" : payee.getString("payeeNickName"))
				.put("payeeId", payment.getString("payeeId"))
				.put("paymentId", payment.getString("paymentId"))
				.put("amount", AccountMethods.amount(amount))
				.put("amountDisp", AccountMethods.money(amount))
				.put("dueDate", payment.getString("date"))
				.put("daysToPay", payee == null ? "" : payee.getString("daysToPay"))
				.put("recurrrefID", payment.optString("recurrrefID"))
				.put("frequency", payment.optString("frequency"))
				.put("remainingPayment", payment.optString("remainingPayment"))
				.put("refernceNo", payment.getString("paymentId"))
				.put("memo", payment.optString("memo"))
				.put("status", payment.getString("status"))
				.put("isRecurring", payment.optString("isRecurring", "N"));
	}

	/** Cancels a scheduled payment (a recurring one with all its series). */
	private static JSONObject cancelPayment(BankServer.Request request) throws JSONException {
		JSONArray payments = request.server.data.getJSONArray("payments");
		String recurrrefID = "Y".equals(request.field("isRecurring")) ? request.secret("recurrrefID") : "";
		JSONObject payment = scheduled(payments, request.user, request.secret("paymentId"), recurrrefID);
		if (payment == null) {
			return BankServer.failure("This payment is no longer scheduled and can't be cancelled.", "PAYMENT_NOT_FOUND");
		}
		TransferMethods.remove(payments, payment);
		return BankServer.success();
	}

	/** The choices of the payment history search: the bill pay accounts and the payees. */
	private static JSONObject getPmtHistSearchInput(BankServer.Request request) throws JSONException {
		JSONArray accounts = new JSONArray();
		for (JSONObject account : request.server.itemsOf("accounts", request.user)) {
			if ("Y".equals(account.optString("billPayInd"))) {
				String available = AccountMethods.money(account.getDouble("availableBalance"));
				accounts.put(new JSONObject().put("nickName", account.getString("nickName")).put("accountId", account.getString("accountId"))
						.put("availBalDispObj", new JSONObject().put("availBalKey", account.optString("availBalKey", "AVILABLE"))
								.put("availBalValue", available))
						.put("availableBalance", AccountMethods.amount(account.getDouble("availableBalance")))
						.put("availableBalanceDisp", available));
			}
		}
		JSONObject answer = getPayeeList(request);
		return answer.put("accountInfoList", accounts);
	}

	/** The user's payee with that id, or null. */
	private static JSONObject payee(JSONObject data, JSONObject user, String payeeId) throws JSONException {
		JSONArray payees = data.getJSONArray("payees");
		for (int i = 0; i < payees.length(); i++) {
			JSONObject payee = payees.getJSONObject(i);
			if (payee.getString("payeeId").equals(payeeId)
					&& payee.getString("userId").equals(user.getString("userId"))) {
				return payee;
			}
		}
		return null;
	}

	/** The user's scheduled payment with that id (or, when given, that series id), or null. */
	private static JSONObject scheduled(JSONArray payments, JSONObject user, String paymentId, String recurrrefID)
			throws JSONException {
		if (paymentId.isEmpty() && recurrrefID.isEmpty()) {
			return null;
		}
		for (int i = 0; i < payments.length(); i++) {
			JSONObject payment = payments.getJSONObject(i);
			if (payment.getString("userId").equals(user.getString("userId")) && "Scheduled".equals(payment.getString("status"))
					&& (payment.getString("paymentId").equals(paymentId)
					|| !recurrrefID.isEmpty() && recurrrefID.equals(payment.optString("recurrrefID")))) {
				return payment;
			}
		}
		return null;
	}

	/** True when the choice asked is empty or "All..." or is that id. */
	private static boolean matches(String asked, String id) {
		return asked.isEmpty() || asked.toLowerCase().startsWith("all") || asked.equals(id);
	}
}
