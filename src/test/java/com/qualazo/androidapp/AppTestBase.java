package com.qualazo.androidapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bankserver.BankServer;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.SplashActivity;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.backend.request.PayeeListLoader;
import com.qualazo.androidapp.backend.request.PaymentListLoader;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.session.Session;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app in Robolectric against the bank's stand-in, the way a user drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected BankServer bank;

	@Before
	public void startBank() throws Exception {
		// A new server per test, so data changed by one test never reaches the next.
		bank = new BankServer();
		// Transfers dated today go through at any hour of the run
		bank.data.put("cutoffTime", LocalTime.MAX.toString());
		// Started before bank.url() is read on the next line.
		bank.start(0);
		// Set before any screen starts, so the app's first request already goes to this server.
		System.setProperty(ServerClient.SERVER_URL_SETTING, bank.url());
		BBTApplication.analytics.trackingServer = bank.trackingServer();
		// Applies to every HttpsURLConnection created after this call, so it must run before the
		// app's first request.
		HttpsURLConnection.setDefaultSSLSocketFactory(BankServer.tls().getSocketFactory());
		// Granted before any screen starts, so code reading phone state never meets a denied
		// permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Session state is static and outlives a test. clearSession leaves the flags alone, hence
		// the two setters after it.
		Session.clearSession();
		Session.setLoggedIn(false);
		Session.setKeepSignedIn(false);
	}

	@After
	public void stopBank() {
		bank.stop();
	}

	/** Starts the launcher activity and follows the splash to the screen it hands over to. */
	protected Activity start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the paused main looper five seconds so work posted in that span runs. The
		// splash must have finished by then.
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return next();
	}

	/** Launches the activity started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next() {
		// getNextStartedActivity consumes the intent, so each started screen is launched once. A
		// second call sees the screen started after it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		try {
			// The class comes from the intent, so T is checked only at the caller's assignment; a
			// wrong type fails there with ClassCastException.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** As recreated(), in a new process after the system ended the app's: the session and the loaders' lists are gone. */
	protected <T extends Activity> T recreatedInNewProcess(T activity) {
		Session.clearSession();
		Session.setLoggedIn(false);
		// These static lists would not survive a new process, so they are dropped along with the
		// session.
		AccountListLoader.accountList = null;
		PayeeListLoader.payees = null;
		PaymentListLoader.searchAccounts = null;
		PaymentListLoader.searchPayees = null;
		return recreated(activity);
	}

	/** Saves the screen's state and builds the screen anew from it, as the system does when the device turns. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T recreated(T activity) {
		Bundle saved = new Bundle();
		// Saved through Instrumentation, so onSaveInstanceState runs as the system would call it.
		new Instrumentation().callActivityOnSaveInstanceState(activity, saved);
		return (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(saved).get();
	}

	/** Runs the main looper until the condition holds (requests answer on their own threads). */
	protected void waitFor(String what, BooleanSupplier condition) {
		// A wall-clock deadline, because requests run on real threads that the looper's clock does
		// not drive.
		long end = System.currentTimeMillis() + Duration.ofSeconds(15).toMillis();
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// A short sleep lets background threads progress instead of spinning the loop.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last idle runs any work posted together with the change the condition saw.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next screen the app starts, and launches it. */
	protected <T extends Activity> T awaitNext() {
		waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next();
	}

	/** Waits for an alert to show, and returns its message. */
	protected String awaitAlert() {
		waitFor("an alert", () -> {
			Object dialog = ShadowDialog.getLatestDialog();
			// ProgressDialog is an AlertDialog too, so it is excluded; otherwise a loading spinner
			// would count as the alert.
			return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && ((AlertDialog) dialog).isShowing();
		});
		return alertMessage();
	}

	protected String alertMessage() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Presses a button of the alert on screen and closes it. */
	protected void pressAlertButton(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void pressOk() {
		pressAlertButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Presses the button and returns the alert it shows; closes it. */
	protected String alertOn(Activity activity, int id) {
		click(activity, id);
		String message = awaitAlert();
		pressOk();
		return message;
	}

	/** Touches the date field and sets the date in the picker it shows. */
	protected void pickDate(Activity activity, int id, LocalDate date) {
		View field = activity.findViewById(id);
		// Date fields open their picker on touch, not click, so a down event goes straight to the
		// touch listener.
		shadowOf(field).getOnTouchListener().onTouch(field, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 3 is passed as 2.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		pressOk();
	}

	/** Clicks the row at the position of the screen's list. */
	protected void clickRow(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// performItemClick returns false when the list has no item listener, so a dead row fails
		// here.
		assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the view with that id in the row at the position of the list. */
	protected String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Picks the row at the position on the list screen the activity started for a result, typing the value into the
	 * alert the row shows when given, and hands the result back; returns the list screen.
	 */
	protected <T extends Activity> T pick(Activity from, int position, String typed) {
		// Peeked before next() consumes it, because receiveResult needs the intent that started
		// the picker.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		T picker = next();
		clickRow(picker, position);
		if (typed != null) {
			((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(typed);
			pressOk();
		}
		// Hands the picker's result code and data back to the starting screen, as the system does
		// when the picker finishes.
		shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return picker;
	}

	/** The item of the bank's list whose key has that value, or null. */
	protected JSONObject held(String list, String key, String value) throws JSONException {
		JSONArray items = bank.data.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			// getString throws JSONException when an item lacks the key. The first matching item
			// wins.
			if (items.getJSONObject(i).getString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	protected void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		// performClick returns false when the view has no click listener, so a view that ignores
		// clicks fails here.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** From the Logon screen: enters the user ID and password, and logs on. */
	protected void logOn(Activity logon, String userId, String password) {
		type(logon, R.id.user_id, userId);
		type(logon, R.id.password, password);
		click(logon, R.id.logon_button_layout);
	}
}
