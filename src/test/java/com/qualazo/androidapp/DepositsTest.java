/*
 * Drives the mobile check deposit screens end to end through Robolectric, against the bank object
 * the base class provides. Each test logs on through deposits() and then moves from screen to
 * screen. open() and returned() work as a pair: open() keeps the intent that a click started in
 * the opened field, and returned() hands the child's result back to the parent under that same
 * intent. pick() and photo() are built on that pair. The tests then compare what the screens show
 * with the records the bank holds.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bankserver.BankServer;

import com.qualazo.androidapp.activity.ChallengeQuestionActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.CheckImageActivity;
import com.qualazo.androidapp.activity.deposit.CustomCameraActivity;
import com.qualazo.androidapp.activity.deposit.DepositAccountListActivity;
import com.qualazo.androidapp.activity.deposit.DepositCheckActivity;
import com.qualazo.androidapp.activity.deposit.DepositConfirmationActivity;
import com.qualazo.androidapp.activity.deposit.DepositDetailsActivity;
import com.qualazo.androidapp.activity.deposit.DepositHistoryActivity;
import com.qualazo.androidapp.activity.deposit.DepositHomeActivity;
import com.qualazo.androidapp.activity.deposit.DepositPromoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class DepositsTest extends AppTestBase {

	/**
	 * Holds the intent of the screen that open() started most recently, which returned() passes on
	 * as the request. Each returned() call must therefore follow the open() for the same child,
	 * with no other open() between them.
	 */
	private Intent opened;

	/** Logs on (answering bob's challenge question) and opens Deposits from the menu or the home-button dialog. */
	private <T extends Activity> T deposits(String user, String password, boolean menu) {
		Activity logon = start();
		logOn(logon, user, password);
		Activity next = awaitNext();
		// Some users get a challenge question after logging on. It is answered so that the next
		// screen reached is the one that follows it.
		if (next instanceof ChallengeQuestionActivity) {
			type(next, R.id.challenge_answer, "blue");
			click(next, R.id.challenge_question_button);
			next = awaitNext();
		}
		next.onOptionsItemSelected(new RoboMenuItem(menu ? R.id.menu_deposit : android.R.id.home));
		if (!menu) {
			// The home button shows a list dialog, and item 3 is the entry that leads to Deposits
			// in these tests.
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
		}
		// The result type is inferred from the caller's variable, so a wrong screen shows up as a
		// ClassCastException at the call site.
		return awaitNext();
	}

	private <T extends Activity> T open(Activity from, int id) {
		click(from, id);
		// Peeking leaves the intent in Robolectric's started-activity queue, and it must come
		// after the click that starts the screen.
		opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return next();
	}

	private Intent returned(Activity parent, Activity child) {
		// A child that has not finished has delivered no result yet, so this check stops the test
		// before a stale result intent is passed on.
		assertTrue(child.isFinishing());
		// Robolectric does not route results by itself. receiveResult feeds the child's code and
		// data to the parent, matched to the request intent that open() saved.
		shadowOf(parent).receiveResult(opened, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		return shadowOf(child).getResultIntent();
	}

	private void pick(Activity check) {
		DepositAccountListActivity list = open(check, R.id.deposit_account_layout);
		// Chooses the first account, whose name the depositing test reads back from the
		// deposit_account field.
		clickRow(list, 0);
		returned(check, list);
	}

	/** Takes a photo with the camera (Robolectric's ShadowCamera) and uses it; returns the image sent back. */
	private String photo(Activity check, int id) {
		CustomCameraActivity camera = open(check, id);
		click(camera, R.id.capture_button);
		click(camera, R.id.use);
		Drawable preview = ((ImageView) camera.findViewById(R.id.preview_image)).getDrawable();
		// After Use, the preview's bitmap must not have been recycled. A drawable that is not a
		// BitmapDrawable passes without that check.
		assertTrue(!(preview instanceof BitmapDrawable) || !((BitmapDrawable) preview).getBitmap().isRecycled());
		// NO_WRAP gives one unbroken Base64 line, the form the depositing test compares with the
		// bank's stored frontImage and backImage strings.
		return Base64.encodeToString(returned(check, camera).getByteArrayExtra("checkImageData"), Base64.NO_WRAP);
	}

	private String continueAlert(Activity check) {
		click(check, R.id.continue_btn);
		String message = alertMessage();
		// The alert is closed with its neutral button so that the next continueAlert call reads a
		// fresh message, not the one left open.
		pressAlertButton(DialogInterface.BUTTON_NEUTRAL);
		return message;
	}

	@Test
	public void enrollingAcceptsTheTermsAndLeadsToTheDepositHome() throws Exception {
		DepositPromoActivity promo = deposits("bob", "Password2", false);
		// The first accept opens a second DepositPromoActivity that carries the terms.
		click(promo, R.id.deposit_promo_accept);
		DepositPromoActivity terms = awaitNext();
		WebView content = (WebView) terms.findViewById(R.id.deposit_promo_content);
		// The WebView's loaded data must equal the terms text in the bank data, so the screen
		// shows exactly what the bank returned.
		assertEquals(bank.data.getJSONObject("depositTerms").getString("text"), shadowOf(content).getLastLoadDataWithBaseURL().data);
		click(terms, R.id.deposit_promo_accept);
		assertTrue(awaitNext() instanceof DepositHomeActivity);
		// Accepting the terms must be recorded on the bank's user record, not only inside the app.
		assertEquals("DEP_HOME", held("users", "userId", "bob").getString("optedForChkDeposit"));
	}

	@Test
	public void failuresWithoutATitleShowTheBanksMessage() {
		// Both handlers fail with a null second argument, so the alert must show the bank's
		// message text by itself.
		bank.register("getCheckDepositTandC", request -> BankServer.failure("The terms are not available now.", null));
		bank.register("getDepositTranHist", request -> BankServer.failure("The deposit history is not available now.", null));
		click(deposits("bob", "Password2", false), R.id.deposit_promo_accept);
		assertEquals("The terms are not available now.", awaitAlert());
		pressOk();
		// A second log on, this time through the menu, reaches the history, whose failure must
		// surface the same way.
		click(deposits("alice", "Password1", true), R.id.deposit_transaction_history);
		assertEquals("The deposit history is not available now.", awaitAlert());
	}

	@Test
	public void depositingACheckCreditsTheAccountAndKeepsItsImages() throws Exception {
		DepositHomeActivity home = deposits("alice", "Password1", true);
		DepositCheckActivity check = open(home, R.id.deposit_check);
		// The account is picked first because the test reads the chosen account name straight
		// afterwards.
		pick(check);
		assertEquals("Alice Checking", text(check, R.id.deposit_account));
		type(check, R.id.deposit_amount, "125.50");
		String front = photo(check, R.id.front_check_layout);
		String back = photo(check, R.id.back_check_layout);
		click(check, R.id.continue_btn);
		// The availability date is filled in after Continue without opening a new screen, so the
		// test polls until the field has text.
		waitFor("the availability date", () -> !text(check, R.id.deposit_withdrawal_date).isEmpty());
		String date = text(check, R.id.deposit_withdrawal_date);
		click(check, R.id.submit);
		DepositConfirmationActivity done = awaitNext();
		// The new deposit is expected to get id 7100004; the history test finds 7100003 on its
		// first row.
		assertEquals("7100004", text(done, R.id.deposit_reference_no));
		assertEquals(date, text(done, R.id.deposit_confirm_withdrawal_date));
		click(done, R.id.deposit_confirm_check);
		assertEquals(View.VISIBLE, done.findViewById(R.id.deposit_confirm_check_info).getVisibility());
		JSONObject deposit = held("deposits", "transactionId", "7100004");
		assertEquals(front, deposit.getString("frontImage"));
		assertEquals(back, deposit.getString("backImage"));
		assertEquals("1000001001", deposit.getString("accountId"));
		JSONObject account = held("accounts", "accountId", "1000001001");
		// A tolerance of 0.001 absorbs binary rounding in the doubles read back from the JSON.
		assertEquals(5355.95, account.getDouble("currentBalance"), 0.001);
		assertEquals(5180.45, account.getDouble("availableBalance"), 0.001);
	}

	@Test
	public void theDepositScreenChecksAccountAmountPhotosAndLimit() {
		DepositCheckActivity check = open(deposits("alice", "Password1", true), R.id.deposit_check);
		// Each continueAlert call shows one refusal at a time, in a fixed order: account, amount,
		// photos, an amount above zero, and then the deposit limit.
		assertEquals("Please select an account to deposit to.", continueAlert(check));
		pick(check);
		assertEquals("Please enter the amount of the check.", continueAlert(check));
		// An amount of 10 passes the amount check, and only the front photo is taken, so the next
		// refusal is about the photos.
		type(check, R.id.deposit_amount, "10");
		photo(check, R.id.front_check_layout);
		assertEquals("Please take photos of the front and back of the check.", continueAlert(check));
		photo(check, R.id.back_check_layout);
		// Both "." and "0" must be read as zero and give the same greater-than-zero message.
		type(check, R.id.deposit_amount, ".");
		assertEquals("Please enter an amount greater than $0.00.", continueAlert(check));
		type(check, R.id.deposit_amount, "0");
		assertEquals("Please enter an amount greater than $0.00.", continueAlert(check));
		// 2500.01 is one cent above 2,500.00 and must trip the limit message, whose text starts as
		// shown.
		type(check, R.id.deposit_amount, "2500.01");
		assertTrue(continueAlert(check).startsWith("The amount entered exceeds your mobile deposit limit."));
		// A refused Continue must not fetch an availability date.
		assertTrue(text(check, R.id.deposit_withdrawal_date).isEmpty());
	}

	@Test
	public void depositHistoryShowsTheDepositAndItsCheckImages() throws Exception {
		DepositHomeActivity home = deposits("alice", "Password1", true);
		click(home, R.id.deposit_transaction_history);
		DepositHistoryActivity history = awaitNext();
		ListView list = (ListView) history.findViewById(android.R.id.list);
		// The bank data yields three rows. Row 0 is built with getView and a null convertView, as
		// the adapter would build a new row.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Alice Checking", ((TextView) row.findViewById(R.id.transaction_description)).getText().toString());
		assertEquals("$425.00", ((TextView) row.findViewById(R.id.tranasaction_amount)).getText().toString());
		// Clicking row 0 opens the details of deposit 7100003, whose stored images are then
		// compared byte for byte.
		list.performItemClick(row, 0, 0);
		DepositDetailsActivity details = next();
		assertEquals("7100003", text(details, R.id.deposit_reference_no));
		JSONObject deposit = held("deposits", "transactionId", "7100003");
		click(details, R.id.front_view_check);
		CheckImageActivity front = awaitNext();
		// The stored Base64 text is decoded and must equal the bytes the check image screen
		// received in its intent.
		assertArrayEquals(Base64.decode(deposit.getString("frontImage"), Base64.DEFAULT),
				front.getIntent().getByteArrayExtra("checkImageData"));
		click(details, R.id.back_view_check);
		CheckImageActivity back = awaitNext();
		assertEquals("Check Back", back.getSupportActionBar().getTitle().toString());
		assertArrayEquals(Base64.decode(deposit.getString("backImage"), Base64.DEFAULT),
				back.getIntent().getByteArrayExtra("checkImageData"));
	}
}
