package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTCloseActivity;
import com.qualazo.androidapp.activity.ChallengeQuestionActivity;
import com.qualazo.androidapp.activity.LogonActivity;
import com.qualazo.androidapp.activity.MobileEnrollActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;
import com.qualazo.androidapp.activity.deposit.DepositHomeActivity;
import com.qualazo.androidapp.activity.help.HelpOptionActivity;
import com.qualazo.androidapp.activity.locations.LocationOptionActivity;
import com.qualazo.androidapp.activity.payments.PaymentOptionActivity;
import com.qualazo.androidapp.activity.transfers.TransferOptionActivity;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.session.Session;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the logon screen, the session and the two navigation menus against the `bank` held by the
 * base class.
 */
public class LogonTest extends AppTestBase {

	/**
	 * Use this only for users who go straight to the accounts. A user with a challenge question,
	 * such as bob, gets a different next screen, and the assignment to MyAccountsActivity fails.
	 */
	private MyAccountsActivity logOnToAccounts(String userId, String password) {
		logOn(start(), userId, password);
		return awaitNext();
	}

	/**
	 * Builds the options menu into a new RoboMenu each time, so the titles reflect the activity's
	 * state at the moment of the call, in menu order.
	 */
	private List<String> menuTitles(Activity activity) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
		}
		return titles;
	}

	/**
	 * Selecting the home item opens a dialog that lists the areas. That dialog is taken to be the
	 * most recent AlertDialog shown.
	 */
	private AlertDialog homeDialog(Activity activity) {
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private List<String> items(AlertDialog dialog) {
		List<String> items = new ArrayList<String>();
		for (CharSequence item : shadowOf(dialog).getItems()) {
			items.add(item.toString());
		}
		return items;
	}

	/**
	 * Peeks first so that waiting does not consume the intent. It is then taken off the queue, so
	 * the next call looks at the next screen started.
	 */
	private String startedScreen() {
		waitFor("a screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Alice has no challenge question, so logon goes straight to the account summary with her
	 * accounts.
	 */
	@Test
	public void logOnReachesTheAccountSummary() {
		MyAccountsActivity accounts = logOnToAccounts("alice", "Password1");
		ListView checking = (ListView) accounts.findViewById(R.id.checking_list);
		assertEquals("Alice Checking", rowText(checking, 0, R.id.nick_name));
		assertEquals("$5,230.45", rowText(checking, 0, R.id.current_balance_value));
		assertEquals("$12,750.00", rowText(checking, 1, R.id.current_balance_value));
		ListView cards = (ListView) accounts.findViewById(R.id.card_list);
		assertEquals("Alice Visa", rowText(cards, 0, R.id.nick_name));
		assertTrue(Session.isLoggedIn());
		// The session id the app holds must be one the bank still has open.
		assertTrue(bank.sessions.containsKey(Session.getUser().getSessionId()));
	}

	@Test
	public void rememberMeBringsTheUserIdBackEncrypted() throws Exception {
		// Remember me must be ticked before logging on for the user id to be saved.
		Activity logon = start();
		((CheckBox) logon.findViewById(R.id.remember_me)).setChecked(true);
		logOn(logon, "alice", "Password1");
		awaitNext();
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "userid");
		// The saved file must not hold the user id as plain text. Starting again must still show
		// it decrypted.
		assertFalse(new String(Files.readAllBytes(saved.toPath())).contains("alice"));
		Activity again = start();
		assertEquals("alice", text(again, R.id.user_id));
		assertTrue(((CheckBox) again.findViewById(R.id.remember_me)).isChecked());
	}

	/**
	 * The empty-field message comes from the app's own resources. The wrong-password and version
	 * messages use the bank's wording.
	 */
	@Test
	public void logOnRefusesEmptyFieldsAWrongPasswordAndAnOldVersion() throws Exception {
		Activity logon = start();
		logOn(logon, "alice", "");
		assertEquals(logon.getString(R.string.userid_password_empty_info), awaitAlert());
		pressOk();
		logOn(logon, "alice", "wrong");
		assertEquals("The User ID or Password you entered is incorrect. Please try again.", awaitAlert());
		// After a refused password, no screen is started and the user is not logged in.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(Session.isLoggedIn());
		pressOk();
		// Sets a minimum version this app does not meet, so even a correct password is refused.
		bank.data.put("minVersion", "4.0");
		logOn(logon, "alice", "Password1");
		assertEquals("This version of the app is no longer supported. Please download the latest version.", awaitAlert());
		pressOk();
		// Pressing OK on the version alert opens the app's store listing.
		assertEquals("market://details?id=com.qualazo.androidapp",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void enrollOnlineOpensTheEnrollmentPageOverHttps() {
		click(start(), R.id.enroll_online);
		assertEquals("https://www.bbt.com/online-access/online-banking/enroll.page",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	/**
	 * Bob has a challenge question, so logon stops at the question until the matching answer is
	 * given.
	 */
	@Test
	public void challengeQuestionLeadsOnToTheAccounts() {
		logOn(start(), "bob", "Password2");
		ChallengeQuestionActivity challenge = awaitNext();
		assertEquals("What is your favorite color?", text(challenge, R.id.challenge_question));
		click(challenge, R.id.challenge_question_button);
		assertEquals(challenge.getString(R.string.challenge_answer_empty_info), awaitAlert());
		pressOk();
		type(challenge, R.id.challenge_answer, "red");
		click(challenge, R.id.challenge_question_button);
		assertEquals("The answer you entered does not match our records. Please try again.", awaitAlert());
		pressOk();
		type(challenge, R.id.challenge_answer, "blue");
		click(challenge, R.id.challenge_question_button);
		MyAccountsActivity accounts = awaitNext();
		ListView checking = (ListView) accounts.findViewById(R.id.checking_list);
		assertEquals("Bob Checking", rowText(checking, 0, R.id.nick_name));
		// Bob's home dialog has no "Activate Mobile Text", unlike alice's.
		assertEquals(Arrays.asList("Accounts", "Transfers", "Payments", "Deposits", "Locations", "Help", "Log off"),
				items(homeDialog(accounts)));
	}

	/**
	 * Each area is reached twice, once from the home dialog and once from the options menu, in the
	 * same order.
	 */
	@Test
	public void menuAndHomeDialogOpenEachArea() {
		MyAccountsActivity accounts = logOnToAccounts("alice", "Password1");
		List<String> all = Arrays.asList("Accounts", "Transfers", "Payments", "Deposits", "Locations", "Help",
				"Activate Mobile Text", "Log off");
		List<Class<?>> areas = Arrays.asList(MyAccountsActivity.class, TransferOptionActivity.class,
				PaymentOptionActivity.class, DepositHomeActivity.class, LocationOptionActivity.class,
				HelpOptionActivity.class, MobileEnrollActivity.class, BBTCloseActivity.class);
		assertEquals(all, items(homeDialog(accounts)));
		// Stops before "Log off", which would end the session. The menu loop below still covers it
		// through startedScreen.
		for (int i = 0; i < all.size() - 1; i++) {
			shadowOf(homeDialog(accounts)).clickOnItem(i);
			// The item title is the failure message, so a failure names the area that went wrong.
			assertEquals(all.get(i), areas.get(i), awaitNext().getClass());
		}
		// A real RoboMenu is built here so that onOptionsItemSelected gets items carrying their
		// menu ids.
		RoboMenu menu = new RoboMenu(accounts);
		accounts.onCreateOptionsMenu(menu);
		assertEquals(all.size(), menu.size());
		for (int i = 0; i < menu.size(); i++) {
			accounts.onOptionsItemSelected(menu.getItem(i));
			// startedScreen only takes the started intent, so the accounts screen stays current
			// for the next selection.
			assertEquals(all.get(i), areas.get(i).getName(), startedScreen());
		}
	}

	/**
	 * Logged out, only Log On, Locations and Help are offered. The titles differ by menu: "Log On"
	 * and "Log Off" in the options menu, "Logon" and "Log off" in the home dialog.
	 */
	@Test
	public void menusFollowTheUsersState() throws Exception {
		Activity logon = start();
		List<Class<?>> areas = Arrays.asList(LogonActivity.class, LocationOptionActivity.class, HelpOptionActivity.class);
		assertEquals(Arrays.asList("Log On", "Locations", "Help"), menuTitles(logon));
		RoboMenu menu = new RoboMenu(logon);
		logon.onCreateOptionsMenu(menu);
		assertEquals(Arrays.asList("Logon", "Locations", "Help"), items(homeDialog(logon)));
		for (int i = 0; i < areas.size(); i++) {
			// Menu item i and dialog item i must lead to the same screen.
			logon.onOptionsItemSelected(menu.getItem(i));
			assertEquals(areas.get(i).getName(), startedScreen());
			shadowOf(homeDialog(logon)).clickOnItem(i);
			assertEquals(areas.get(i).getName(), startedScreen());
		}
		// With both flags at "N", Deposits and Activate Mobile Text are absent from both menus.
		bank.user("alice").put("eligibleForChkDeposit", "N").put("showEnrollmentFlow", "N");
		logOn(logon, "alice", "Password1");
		MyAccountsActivity accounts = awaitNext();
		assertEquals(Arrays.asList("Accounts", "Transfers", "Payments", "Locations", "Help", "Log Off"), menuTitles(accounts));
		assertEquals(Arrays.asList("Accounts", "Transfers", "Payments", "Locations", "Help", "Log off"),
				items(homeDialog(accounts)));
	}

	@Test
	public void logOffEndsTheSessionAtTheBank() throws Exception {
		MyAccountsActivity accounts = logOnToAccounts("alice", "Password1");
		// Kept before logging off, so the bank can be checked afterwards for that same id.
		String sessionId = Session.getUser().getSessionId();
		accounts.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logoff));
		BBTCloseActivity close = awaitNext();
		assertEquals(close.getString(R.string.successfull_logoff_info), awaitAlert());
		assertFalse(bank.sessions.containsKey(sessionId));
		UrlEncodedFormEntity form = new UrlEncodedFormEntity(
				Arrays.asList(new BasicNameValuePair("methodName", "getAccountList")), "UTF-8");
		// Replays a request with the old id; the bank must answer it as an expired session.
		assertTrue(ServerClient.postProcessRequest(form, sessionId).contains("SESSION_EXPIRED"));
		pressOk();
		assertEquals(LogonActivity.class, awaitNext().getClass());
		assertFalse(Session.isLoggedIn());
	}

	/**
	 * Worked numbers: 10 idle minutes, then a touch, then 10 more minutes with no screen started.
	 * Then 5 more minutes, 15 since the touch, ends the session. So the timer counts from the last
	 * touch, not from logon.
	 */
	@Test
	public void fifteenIdleMinutesEndTheSession() {
		MyAccountsActivity accounts = logOnToAccounts("alice", "Password1");
		ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
		long now = SystemClock.uptimeMillis();
		accounts.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
		BBTCloseActivity close = awaitNext();
		// The close screen finishes itself and hands over to Logon, which shows the expiry
		// message.
		assertTrue(close.isFinishing());
		LogonActivity logon = awaitNext();
		assertEquals(logon.getString(R.string.session_expired_info), awaitAlert());
		assertNull(Session.getUser());
		assertFalse(Session.isLoggedIn());
	}
}
