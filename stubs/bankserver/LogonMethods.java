/*
 * Part of the bank server's stand-in (see BankServer): log on (with the challenge question and the
 * security questions reset), log off, mobile text enrollment and feedback.
 */
package bankserver;

import java.time.LocalDateTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LogonMethods {

	private LogonMethods() {
	}

	static void register(BankServer server) {
		server.registerOpen("signOnTB", LogonMethods::signOn);
		server.register("answerChallenge", LogonMethods::answerChallenge);
		server.register("signOff", LogonMethods::signOff);
		server.register("enrollForMobile", LogonMethods::enrollForMobile);
		server.registerOpen("sendFeedback", LogonMethods::sendFeedback);
	}

	/** Log on; with type KBAUpdate, the submit of the reset security questions. */
	private static JSONObject signOn(BankServer.Request request) throws JSONException {
		if (!versionSupported(request.field("versionNo"), request.server.data.getString("minVersion"))) {
			return BankServer.failure("This version of the app is no longer supported. Please download the latest version.",
					"VERSION_NOT_SUPPORTED");
		}
		String userId = request.field("UserName");
		if (userId.isEmpty()) {
			userId = request.secret("EncUserName");
		}
		JSONObject user = request.server.user(userId);
		if (user == null || !user.getString("password").equals(request.secret("Password"))) {
			return BankServer.failure("The User ID or Password you entered is incorrect. Please try again.", "error.code.1");
		}
		if (request.field("type").equals("KBAUpdate")) {
			return updateQuestions(request, user);
		}
		String sessionId = request.server.openSession(user.getString("userId"));
		user.put("deviceId", request.secret("uniqueId"));
		if (user.getString("kbaReset").equals("Y")) {
			return BankServer.success().put("USER_SESSION_ID", sessionId).put("kbaReset", "Y")
					.put("challengeQuestionList", request.server.data.getJSONArray("kbaQuestions"));
		}
		boolean remembered = request.secret("firstTimeLogon").equals("N")
				&& contains(user.getJSONArray("rememberedDevices"), user.getString("deviceId"));
		boolean challenge = user.getString("challengeFlag").equals("Y") && user.getJSONArray("questions").length() > 0 && !remembered;
		return logonAnswer(user, sessionId, challenge);
	}

	/** Keeps the three questions and answers chosen on a KBA reset and clears the reset. */
	private static JSONObject updateQuestions(BankServer.Request request, JSONObject user) throws JSONException {
		if (request.user == null || !request.user.getString("userId").equals(user.getString("userId"))) {
			return BankServer.sessionExpired();
		}
		JSONArray questions = new JSONArray();
		JSONArray all = request.server.data.getJSONArray("kbaQuestions");
		for (int n = 1; n <= 3; n++) {
			String number = request.field("kba-question" + n);
			String answer = request.secret("kba-answer" + n).trim();
			JSONObject question = null;
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString("challengeQuestionNo").equals(number)) {
					question = all.getJSONObject(i);
				}
			}
			if (question == null || answer.isEmpty()) {
				return BankServer.failure("Please choose three security questions and answer each of them.", "challenge_question_info");
			}
			questions.put(new JSONObject().put("challengeQuestionNo", number)
					.put("challengeQuestion", question.getString("challengeQuestion")).put("answer", answer));
		}
		user.put("questions", questions).put("kbaReset", "N").put("challengeFlag", "Y");
		return logonAnswer(user, request.sessionId, false);
	}

	/** The answer to a successful log on: the user's settings and, when asked, the challenge question. */
	private static JSONObject logonAnswer(JSONObject user, String sessionId, boolean challenge) throws JSONException {
		JSONObject answer = BankServer.success().put("USER_SESSION_ID", sessionId).put("kbaReset", "N")
				.put("enableOmniture", "Y").put("showRememberMe", "Y");
		for (String key : new String[] { "userName", "eligibleForChkDeposit", "depAmtLimit", "optedForChkDeposit",
				"chkDepositWelcomeMsg", "showEnrollmentFlow", "maskedOLBNo", "monthlyDepAmtLimit", "checkDepositCharge" }) {
			answer.put(key, user.getString(key));
		}
		if (challenge) {
			JSONObject question = user.getJSONArray("questions").getJSONObject(0);
			user.put("challengeQuestionNo", question.getString("challengeQuestionNo"));
			return answer.put("challengeFlag", "Y").put("challengeQuestionNo", question.getString("challengeQuestionNo"))
					.put("challengeQuestion", question.getString("challengeQuestion"));
		}
		return answer.put("challengeFlag", "N").put("challengeQuestionNo", "").put("challengeQuestion", "");
	}

	private static JSONObject answerChallenge(BankServer.Request request) throws JSONException {
		JSONObject user = request.user;
		String number = request.secret("challengeQuestionNo");
		String given = request.secret("challengeQuestionAns").trim();
		JSONArray questions = user.getJSONArray("questions");
		for (int i = 0; i < questions.length(); i++) {
			JSONObject question = questions.getJSONObject(i);
			if (question.getString("challengeQuestionNo").equals(number) && question.getString("answer").equalsIgnoreCase(given)) {
				JSONArray devices = user.getJSONArray("rememberedDevices");
				String device = user.optString("deviceId");
				if (request.field("rememberThisDevice").equals("Y") && !contains(devices, device)) {
					devices.put(device);
				}
				return BankServer.success();
			}
		}
		return BankServer.failure("The answer you entered does not match our records. Please try again.", "incorrect.kba.answer");
	}

	private static JSONObject signOff(BankServer.Request request) throws JSONException {
		request.server.sessions.remove(request.sessionId);
		return BankServer.success();
	}

	/** Mobile text enrollment: "enroll" keeps the mobile number and ends the offer; "no-thanks" leaves it in the menu ("M"). */
	private static JSONObject enrollForMobile(BankServer.Request request) throws JSONException {
		JSONObject user = request.user;
		if (request.field("action").equals("enroll")) {
			String phone = request.secret("phoneNumber");
			if (!phone.matches("[0-9]{10}")) {
				return BankServer.failure("Please enter a valid 10-digit mobile number.", "011");
			}
			user.put("mobileNumber", phone).put("showEnrollmentFlow", "N");
		} else {
			user.put("showEnrollmentFlow", "M");
		}
		return BankServer.success();
	}

	/** Keeps the feedback; it needs no session, the app sends it from the log on screen too. */
	private static JSONObject sendFeedback(BankServer.Request request) throws JSONException {
		if (request.field("feedbackBody").trim().isEmpty()) {
			return BankServer.failure("Please enter your feedback.", "general_error_info");
		}
		if (!request.server.data.has("feedback")) {
			request.server.data.put("feedback", new JSONArray());
		}
		request.server.data.getJSONArray("feedback").put(new JSONObject().put("userName", request.field("userName"))
				.put("phoneNo", request.secret("phoneNo")).put("emailID", request.secret("emailID"))
				.put("subject", request.field("feedbackSubject")).put("body", request.field("feedbackBody"))
				.put("OSVersion", request.secret("OSVersion")).put("received", LocalDateTime.now().toString()));
		return BankServer.success();
	}

	/** Whether the version is at least the oldest one served (numbers compared part by part). */
	static boolean versionSupported(String version, String oldest) {
		String[] given = version.split("\\.");
		String[] least = oldest.split("\\.");
		try {
			for (int i = 0; i < least.length; i++) {
				int part = i < given.length ? Integer.parseInt(given[i].trim()) : 0;
				int min = Integer.parseInt(least[i]);
				if (part != min) {
					return part > min;
				}
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static boolean contains(JSONArray array, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}
}
