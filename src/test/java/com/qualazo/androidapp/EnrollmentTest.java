/*
 * Covers the two flows that can come between log on and the accounts: mobile number enrollment for
 * a user flagged for it, and a forced security question reset. choose() opens the question list
 * for one of three slots and picks a row. It then feeds the list's result back to the reset screen
 * by hand and idles the main looper, so the choice is applied before the next step. Each test
 * checks the screens and then the bank's stored user record.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.qualazo.androidapp.activity.ChallengeQuestionActivity;
import com.qualazo.androidapp.activity.MobileEnrollActivity;
import com.qualazo.androidapp.activity.QuestionListActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.ResetQuestionActivity;
import com.qualazo.androidapp.activity.ResetQuestionUpdateActivity;
import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;
import com.qualazo.androidapp.session.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class EnrollmentTest extends AppTestBase {

	private MobileEnrollActivity enrollDave() {
		// This user is sent to mobile enrollment right after log on.
		logOn(start(), "dave", "Password4");
		return awaitNext();
	}

	private void enroll(MobileEnrollActivity enroll, String number) {
		type(enroll, R.id.mobile_number, number);
		click(enroll, R.id.enroll_continue_button);
	}

	/** Logs carol on and opens the reset screen with its questions. */
	private ResetQuestionActivity resetCarol() {
		logOn(start(), "carol", "Password3");
		// This user's questions are marked as expired, so the reset screen appears instead of the
		// accounts.
		ResetQuestionActivity reset = awaitNext();
		assertEquals(reset.getString(R.string.security_question_expired_message), text(reset, R.id.kba_update_message));
		click(reset, R.id.update_button);
		return reset;
	}

	/** Picks the question at the position of the list for question n (1 to 3) and returns its text. */
	private String choose(ResetQuestionActivity reset, int n, int position) {
		// Any n other than 1 or 2 falls through to the third slot.
		click(reset, n == 1 ? R.id.question_layout_1 : n == 2 ? R.id.question_layout_2 : R.id.question_layout_3);
		QuestionListActivity list = next();
		assertEquals(list.getString(n == 1 ? R.string.choose_question_1 : n == 2 ? R.string.choose_question_2 : R.string.choose_question_3),
				text(list, R.id.choose_question_label));
		// Each slot offers the same seven questions.
		assertEquals(7, ((ListView) list.findViewById(android.R.id.list)).getCount());
		clickRow(list, position);
		assertTrue(list.isFinishing());
		Intent result = shadowOf(list).getResultIntent();
		// getNextStartedActivityForResult takes the request the reset screen made, so the result
		// reaches it as if the list had returned normally.
		shadowOf(reset).receiveResult(shadowOf(reset).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(), result);
		// The result handling is posted to the main looper, and idling runs it before choose
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		// The returned text is read from the list's static array at the same position, for later
		// comparison with the screens.
		return QuestionListActivity.questionTexts[position];
	}

	private void answer(ResetQuestionActivity reset, String a1, String a2, String a3) {
		type(reset, R.id.answer_1, a1);
		type(reset, R.id.answer_2, a2);
		type(reset, R.id.answer_3, a3);
		click(reset, R.id.reset_question_button);
	}

	@Test
	public void mobileEnrollmentLeadsToTheAccounts() throws Exception {
		enroll(enrollDave(), "3365550123");
		MyAccountsActivity accounts = awaitNext();
		// After success, both the session's user and the bank's record must drop the enrollment
		// flag.
		assertEquals("N", Session.getUser().getShowEnrollmentFlow());
		JSONObject dave = bank.user("dave");
		assertEquals("3365550123", dave.getString("mobileNumber"));
		assertEquals("N", dave.getString("showEnrollmentFlow"));
	}

	@Test
	public void mobileEnrollmentRefusesAnEmptyOrBadNumber() throws Exception {
		MobileEnrollActivity enroll = enrollDave();
		enroll(enroll, "");
		assertEquals(enroll.getString(R.string.mobile_number_info), awaitAlert());
		pressOk();
		// Nine digits fail the app's own check.
		enroll(enroll, "336555012");
		assertEquals(enroll.getString(R.string.mobile_number_invalid), awaitAlert());
		pressOk();
		enroll(enroll, "336-555-01");
		// The previous alert is still the latest, so the test waits for a different message. This
		// ten-character input with dashes is expected to reach the bank, whose refusal text
		// differs from the app's.
		waitFor("the refusal", () -> !alertMessage().equals(enroll.getString(R.string.mobile_number_invalid)));
		assertEquals("Please enter a valid 10-digit mobile number.", awaitAlert());
		// None of the refused numbers may be stored.
		assertEquals("", bank.user("dave").getString("mobileNumber"));
	}

	@Test
	public void securityQuestionResetLeadsToTheAccountsAndIsAskedNextTime() throws Exception {
		ResetQuestionActivity reset = resetCarol();
		// Positions 2, 0 and 6 are expected to be stored as question numbers 3, 8 and 21.
		String first = choose(reset, 1, 2);
		choose(reset, 2, 0);
		choose(reset, 3, 6);
		assertEquals(first, text(reset, R.id.question_1));
		answer(reset, "green", "smith", "pilot");
		ResetQuestionUpdateActivity updated = awaitNext();
		assertEquals(updated.getString(R.string.security_question_update_success), text(updated, R.id.kba_update_message));
		click(updated, R.id.update_button);
		MyAccountsActivity accounts = awaitNext();
		JSONObject carol = bank.user("carol");
		JSONArray questions = carol.getJSONArray("questions");
		assertEquals("N", carol.getString("kbaReset"));
		assertEquals("3|8|21", questions.getJSONObject(0).getString("challengeQuestionNo") + "|"
				+ questions.getJSONObject(1).getString("challengeQuestionNo") + "|" + questions.getJSONObject(2).getString("challengeQuestionNo"));
		assertEquals("green", questions.getJSONObject(0).getString("answer"));

		// Logging off and on again shows that the first new question is the one asked at the next
		// log on.
		shadowOf(accounts).clickMenuItem(R.id.menu_logoff);
		next();
		awaitAlert();
		pressOk();
		logOn(awaitNext(), "carol", "Password3");
		ChallengeQuestionActivity challenge = awaitNext();
		assertEquals(first, text(challenge, R.id.challenge_question));
	}

	@Test
	public void securityQuestionResetChecksItsAnswers() throws Exception {
		ResetQuestionActivity reset = resetCarol();
		choose(reset, 1, 0);
		choose(reset, 2, 0);
		// The submit button stays hidden until all three slots have a question. Choosing the same
		// row for all three is still accepted.
		assertEquals(View.GONE, reset.findViewById(R.id.reset_question_button).getVisibility());
		choose(reset, 3, 0);
		assertTrue(reset.findViewById(R.id.reset_question_button).isShown());
		answer(reset, "rex", "", "x");
		assertEquals(reset.getString(R.string.answer_2_required), awaitAlert());
		pressOk();
		// Answers that differ only in case count as the same answer.
		answer(reset, "rex", "Rex", "x");
		assertEquals(reset.getString(R.string.same_answer_message), awaitAlert());
		// A refused reset must leave the bank's reset flag unchanged.
		assertEquals("Y", bank.user("carol").getString("kbaReset"));
	}
}
