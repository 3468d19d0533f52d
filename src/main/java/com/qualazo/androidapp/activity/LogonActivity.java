/*
 * Logon screen that clears any previous session and collects the user ID, password and remember-me
 * choice. onCreate either finishes at once or resets the session, cancels the application timeout,
 * wires the fields and pre-fills a saved user ID. It also turns the enroll and privacy texts into
 * links. A click on the button layout checks that both fields are filled, then hands an
 * ArticleInfo with the credentials and device identifiers to the LogonTask singleton. onPause
 * wipes the form and onResume restores only the saved user ID, so typed passwords never survive
 * leaving the screen.
 */
package com.qualazo.androidapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualazo.androidapp.backend.request.LogonTask;
import com.qualazo.androidapp.model.ArticleInfo;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.dialog.StringCipher;

import java.io.FileInputStream;
import java.util.regex.Pattern;

public class LogonActivity extends BBTBaseActivity implements View.OnClickListener, View.OnKeyListener {

	private LinearLayout buttonLayout;

	private EditText userIdField;

	private EditText passwordField;

	private CheckBox rememberMeBox;

	TextView enrollOnlineView;

	TextView privacyNoticeView;

	/**
	 * Reads the saved user ID from the private "userid" file and decrypts it.
	 * Returns an empty string when no user ID could be read.
	 */
	private String loadSavedUserId() {
		StringCipher sc = StringCipher.getInstance();
		FileInputStream fis = null;
		String userId = "";
		try {
			fis = openFileInput("userid");
			byte[] input = new byte[fis.available()];
			fis.read(input);
			fis.close();
			userId = new String(input);
			// Only non-empty file content is passed to decrypt. Any exception from opening,
			// reading or decrypting lands in the catch and yields an empty string, so a missing
			// file means no saved user ID.
			if (!userId.equalsIgnoreCase("")) {
				userId = sc.decrypt(userId);
			}
		} catch (Exception e) {
			userId = "";
		}
		return userId;
	}

	/**
	 * Asks for confirmation instead of leaving directly; LogonExitListener handles OK and
	 * LogonNoticeDismissListener handles Cancel.
	 */
	public void onBackPressed() {
		AlertDialog.Builder alertNoticeBuilder = new AlertDialog.Builder(
				LogonActivity.this);
		alertNoticeBuilder.setMessage(getString(R.string.application_close_info));
		alertNoticeBuilder.setPositiveButton(getResources().getString(
				R.string.ok_button), new LogonExitListener(this));
		alertNoticeBuilder.setNegativeButton(getResources().getString(
				R.string.cancel_button), new LogonNoticeDismissListener(this));
		alertNoticeBuilder.show();
	}

	/**
	 * Hides the soft keyboard for any clicked view, but only the button layout starts a logon.
	 */
	public void onClick(View view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);

		if (view == buttonLayout) {
			// An empty user ID or password shows an info dialog and sends no request.
			if (userIdField.getText().toString().equalsIgnoreCase("")
					|| passwordField.getText().toString().equalsIgnoreCase("")) {
				AlertDialog.Builder alertNoticeBuilder = new AlertDialog.Builder(
						LogonActivity.this);
				alertNoticeBuilder.setMessage(getString(R.string.userid_password_empty_info));
				alertNoticeBuilder.setPositiveButton(
						getString(R.string.ok_button),
						new LogonDialogCancelListener(this));
				alertNoticeBuilder.show();
			} else {
				// The request carries the typed credentials, the checkbox state, the secure
				// Android ID, the telephony device ID and the SDK level as a decimal string, for
				// example "8" on API 8.
				ArticleInfo loginInfo = new ArticleInfo();
				loginInfo.setUserId(userIdField.getText().toString());
				loginInfo.setPassword(passwordField.getText().toString());
				loginInfo.setRememberMe(rememberMeBox.isChecked());
				loginInfo.setUniqueId(Secure.getString(
						getContentResolver(), Secure.ANDROID_ID));
				loginInfo.setImeiNumber(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId());
				loginInfo.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
				LogonTask.getInstance().logOn(this, loginInfo);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logon);

		BBTApplication.trackState("Logon", "Login-Logoff", "Login-Logoff",
				"Login-Logoff", "", "");

		// A true "close" extra finishes the activity without resetting the session or setting up
		// the form.
		if (getIntent().getBooleanExtra("close", false)) {
			finish();
		} else {
			// Logout the customer
			Session.setCookieStore(null);
			Session.setKeepSignedIn(false);
			// Session data is cleared only when a user is held; the cookie store and
			// keep-signed-in flag above are reset either way.
			if (Session.getUser() != null) {
				Session.clearSession();
				Session.setLoggedIn(false);
			}

			// With the SESSION_EXPIRED extra, a non-cancellable notice appears that can only be
			// dismissed through its OK button.
			if (getIntent().getBooleanExtra("SESSION_EXPIRED", false)) {
				AlertDialog.Builder alertNoticeBuilder = new AlertDialog.Builder(
						LogonActivity.this);
				alertNoticeBuilder.setMessage(getString(R.string.session_expired_info));
				alertNoticeBuilder.setCancelable(false);
				alertNoticeBuilder.setPositiveButton(
						getString(R.string.ok_button),
						new LogonDialogDismissListener(this));
				alertNoticeBuilder.show();
			}

			((BBTApplication) getApplication()).cancelTimeout();
			Session.setLoggedIn(false);
			userIdField = (EditText) findViewById(R.id.user_id);
			userIdField.setOnKeyListener(this);
			passwordField = (EditText) findViewById(R.id.password);
			passwordField.setOnKeyListener(this);
			rememberMeBox = (CheckBox) findViewById(R.id.remember_me);

			// A saved user ID fills the field, moves focus to the password and ticks remember-me,
			// so the checkbox starts checked only when a saved ID exists.
			String userId = loadSavedUserId();
			if (!userId.equalsIgnoreCase("")) {
				userIdField.setText(userId);
				passwordField.requestFocus();
				rememberMeBox.setChecked(true);
			}

			buttonLayout = (LinearLayout) findViewById(R.id.logon_button_layout);

			// The resource text is compiled as a regular expression, and Linkify prefixes each
			// match in the view with the given scheme string to form the link target.
			Pattern enrollOnlineHyper = Pattern.compile(getString(R.string.enroll_online));
			enrollOnlineView = (TextView) findViewById(R.id.enroll_online);
			enrollOnlineView.setOnClickListener(new EnrollOnlineClickListener(this));
			Linkify.addLinks(enrollOnlineView, enrollOnlineHyper, "http://" + getString(R.string.enroll_online_value));

			Pattern privacyNoticeHyper = Pattern.compile(getString(R.string.privacy_notice));
			privacyNoticeView = (TextView) findViewById(R.id.privacy_notice);
			privacyNoticeView.setOnClickListener(new PrivacyNoticeClickListener(this));
			Linkify.addLinks(privacyNoticeView, privacyNoticeHyper,	"http://" + getString(R.string.privacy_notice_value));

			// Registering the layout as its own click target is what makes onClick see view ==
			// buttonLayout.
			buttonLayout.setOnClickListener(this);
			buttonLayout.setOnKeyListener(this);
		}
	}

	/**
	 * An Enter key-down only hides the keyboard and consumes the event; it does not submit the
	 * form. Other keys return false so default handling continues.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean keyConsumed = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
			keyConsumed = true;
		}

		return keyConsumed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		userIdField.setText("");
		passwordField.setText("");
		rememberMeBox.setChecked(false);
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Session.setCookieStore(null);
		Session.setKeepSignedIn(false);
		if (Session.getUser() != null) {
			Session.clearSession();
			Session.setLoggedIn(false);
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Unlike onCreate, focus is left where it is; the link colour is reapplied on every
		// resume.
		String userId = loadSavedUserId();
		if (!userId.equalsIgnoreCase("")) {
			userIdField.setText(userId);
			rememberMeBox.setChecked(true);
		}
		enrollOnlineView.setLinkTextColor(Color.BLUE);
		privacyNoticeView.setLinkTextColor(Color.BLUE);
		super.onResume();
	}

}
