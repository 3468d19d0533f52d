/*
 * Part of the bank server's stand-in (see BankServer): mobile check deposit. The terms, the user's
 * enrolment, the availability date, the deposits (with their two check images) that credit an
 * account within the user's limits, the deposit history and its check images.
 * Data: "depositTerms" {version, text}; "deposits" [{transactionId, userId, accountId, amount, daysAgo,
 * serialNo, routingNo, frontImage, backImage}] (Base64 images, dates as days before today).
 */
package bankserver;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DepositMethods {

	private DepositMethods() {
	}

	static void register(BankServer server) {
		server.register("getCheckDepositTandC", request -> {
			JSONObject terms = server.data.getJSONObject("depositTerms");
			return BankServer.success().put("TermsAndCondt", terms.getString("text"))
					.put("TermsAndCondtVersion", terms.getString("version"));
		});
		server.register("activateMobileChkDeposit", request -> {
			if (!"Y".equalsIgnoreCase(request.user.optString("eligibleForChkDeposit"))) {
				return failure("Mobile Deposit", "You are not eligible for Mobile Deposit.", "001");
			}
			if ("Y".equalsIgnoreCase(request.field("isTermsAccepted"))) {
				String version = server.data.getJSONObject("depositTerms").getString("version");
				if (!version.equals(request.field("TermsAndCondtVersion"))) {
					return failure("Mobile Deposit", "The terms and conditions have changed. Please review them again.", "001");
				}
				request.user.put("optedForChkDeposit", "DEP_HOME");
			}
			return BankServer.success();
		});
		server.register("getDepAmtAvailabilityDate", request -> {
			return BankServer.success().put("availabilityDate", businessDaysAfter(LocalDate.now(), 1).format(AccountMethods.DATE));
		});
		server.register("submitChkDeposit", request -> submit(server, request));
		server.register("getDepositTranHist", request -> {
			List<JSONObject> deposits = server.itemsOf("deposits", request.user);
			deposits.sort((a, b) -> a.optInt("daysAgo") != b.optInt("daysAgo") ? a.optInt("daysAgo") - b.optInt("daysAgo")
					: b.optString("transactionId").compareTo(a.optString("transactionId")));
			JSONArray history = new JSONArray();
			for (JSONObject deposit : deposits) {
				JSONObject account = AccountMethods.ownedAccount(request, deposit.getString("accountId"));
				LocalDate submitted = LocalDate.now().minusDays(deposit.getInt("daysAgo"));
				LocalDate processed = businessDaysAfter(submitted, 1);
				String amount = AccountMethods.money(deposit.getDouble("amount"));
				String accountId = deposit.getString("accountId");
				history.put(new JSONObject().put("transactionId", deposit.getString("transactionId"))
						.put("submittedDate", submitted.format(AccountMethods.DATE))
						.put("modifiedDate", (processed.isAfter(LocalDate.now()) ? submitted : processed).format(AccountMethods.DATE))
						.put("enteredAmt", amount).put("reconsiledAmt", amount)
						.put("accountNo", "XXXXXX" + accountId.substring(accountId.length() - 4))
						.put("accountName", account == null ? "" : account.getString("nickName"))
						.put("serialNo", deposit.optString("serialNo")).put("routingNo", deposit.optString("routingNo")));
			}
			return BankServer.success().put("chkDepTransactionHist", history);
		});
		server.register("getDepositCheckImageDisplay", request -> {
			for (JSONObject deposit : server.itemsOf("deposits", request.user)) {
				if (deposit.getString("transactionId").equals(request.field("transactionId"))) {
					String side = "Back".equalsIgnoreCase(request.field("checkImageSide")) ? "backImage" : "frontImage";
					return BankServer.success().put("checkImage", deposit.getString(side));
				}
			}
			return failure("Check Image", "The check image is not available.", "799");
		});
	}

	/** Keeps the deposit and its images, within the user's daily and 30-day limits, and credits the account. */
	private static JSONObject submit(BankServer server, BankServer.Request request) throws JSONException {
		JSONObject user = request.user;
		String userId = user.getString("userId");
		if (!"DEP_HOME".equalsIgnoreCase(user.optString("optedForChkDeposit"))) {
			return failure("Deposit Not Accepted", "You are not enrolled in Mobile Deposit.", "001");
		}
		JSONObject account = AccountMethods.ownedAccount(request, request.secret("depositTo"));
		if (account == null || !"Y".equalsIgnoreCase(account.optString("eligibleForChkDeposit"))) {
			return failure("Deposit Not Accepted", "The selected account cannot receive mobile deposits.", "001");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(request.field("depositAmt").trim());
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		if (amount.signum() <= 0 || amount.scale() > 2) {
			return failure("Deposit Not Accepted", "Please enter a valid amount.", "001");
		}
		String front = request.field("frontChkImage");
		String back = request.field("backChkImage");
		if (!isImage(front) || !isImage(back)) {
			return failure("Image Quality", "The check images could not be read. Please take the photos again.", "503");
		}
		BigDecimal today = BigDecimal.ZERO;
		BigDecimal month = BigDecimal.ZERO;
		for (JSONObject deposit : server.itemsOf("deposits", user)) {
			BigDecimal value = new BigDecimal(deposit.getString("amount"));
			if (deposit.getInt("daysAgo") == 0) {
				today = today.add(value);
			}
			if (deposit.getInt("daysAgo") < 30) {
				month = month.add(value);
			}
		}
		BigDecimal dailyLimit = new BigDecimal(user.getString("depAmtLimit"));
		BigDecimal monthlyLimit = new BigDecimal(user.getString("monthlyDepAmtLimit"));
		if (today.add(amount).compareTo(dailyLimit) > 0) {
			return failure("Deposit Limit Exceeded", "This deposit exceeds your daily Mobile Deposit limit of "
					+ AccountMethods.money(dailyLimit.doubleValue()) + ". You can deposit up to "
					+ AccountMethods.money(dailyLimit.subtract(today).doubleValue()) + " more today.", "412");
		}
		if (month.add(amount).compareTo(monthlyLimit) > 0) {
			return failure("Deposit Limit Exceeded", "This deposit exceeds your 30-day Mobile Deposit limit of "
					+ AccountMethods.money(monthlyLimit.doubleValue()) + ". You can deposit up to "
					+ AccountMethods.money(monthlyLimit.subtract(month).doubleValue()) + " more.", "414");
		}

		// The ledger balance takes the deposit now, less the fee; the funds become available from the next business day
		BigDecimal fee = new BigDecimal(user.optString("checkDepositCharge", "0"));
		account.put("currentBalance", new BigDecimal(account.getString("currentBalance")).add(amount).subtract(fee).doubleValue());
		account.put("availableBalance", new BigDecimal(account.getString("availableBalance")).subtract(fee).doubleValue());

		JSONArray deposits = server.data.getJSONArray("deposits");
		String transactionId = TransferMethods.nextId(deposits, "transactionId", "");
		deposits.put(new JSONObject().put("transactionId", transactionId).put("userId", userId)
				.put("accountId", account.getString("accountId")).put("amount", amount.doubleValue()).put("daysAgo", 0)
				.put("serialNo", "").put("routingNo", "").put("frontImage", front).put("backImage", back));
		if (server.data.has("transactions")) {
			JSONArray transactions = server.data.getJSONArray("transactions");
			transactions.put(transaction("MD" + transactionId, account, "CREDIT", "Credit", "MOBILE DEPOSIT REF " + transactionId, amount));
			if (fee.signum() > 0) {
				transactions.put(transaction("MF" + transactionId, account, "DEBIT", "Debit", "MOBILE DEPOSIT FEE", fee));
			}
		}
		return BankServer.success().put("referenceNo", transactionId);
	}

	private static JSONObject transaction(String refNbr, JSONObject account, String type, String transType, String desc,
			BigDecimal amount) throws JSONException {
		return new JSONObject().put("refNbr", refNbr).put("accountId", account.getString("accountId")).put("daysAgo", 0)
				.put("type", type).put("transType", transType).put("desc", desc).put("altDesc", "")
				.put("amount", amount.doubleValue()).put("status", "Pending").put("checkNbr", "0").put("imageId", "");
	}

	/** The failure the deposit tasks read: errorTitle, errorMsg and errorCode. */
	private static JSONObject failure(String title, String message, String errorCode) throws JSONException {
		return BankServer.failure(message, errorCode).put("errorTitle", title);
	}

	/** Whether the text is a Base64 image the app sent (PNG or JPEG bytes). */
	private static boolean isImage(String text) {
		try {
			byte[] bytes = Base64.getMimeDecoder().decode(text);
			return bytes.length > 3 && ((bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' || (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** The date the given number of business days (Monday to Friday) after the day. */
	private static LocalDate businessDaysAfter(LocalDate day, int count) {
		LocalDate date = day;
		for (int n = 0; n < count;) {
			date = date.plusDays(1);
			if (date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) {
				n++;
			}
		}
		return date;
	}
}
