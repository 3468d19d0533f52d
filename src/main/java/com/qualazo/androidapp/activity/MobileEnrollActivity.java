/*
 * Mobile number enrollment screen for the logged-in session user. Continue sends an entered number
 * of exactly 10 characters to the MobileEnrollment singleton with the action "enroll". No thanks
 * replaces the session user with a copy carrying "M" and sends the action "no-thanks". onCreate
 * tracks an analytics state according to the enrollment status "Y" or "M", and Back asks for
 * confirmation before closing.
 */
package com.qualazo.androidapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.qualazo.androidapp.callback.PairCallback;
import com.qualazo.androidapp.backend.request.MobileEnrollment;
import com.qualazo.androidapp.session.AccountInfo;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.dialog.Dialogs;

public class MobileEnrollActivity extends BBTBaseActivity implements View.OnClickListener {

	private Button enrollContinueButton;
	private Button enrollNoThanksButton;

	private EditText mobileNumberField;

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertNoticeBuilder = new AlertDialog.Builder(
				MobileEnrollActivity.this);
		alertNoticeBuilder.setMessage(getString(R.string.application_close_info));
		alertNoticeBuilder.setPositiveButton(getResources().getString(
				R.string.ok_button), new MobileEnrollCloseListener(this));
		alertNoticeBuilder.setNegativeButton(getResources().getString(
				R.string.cancel_button), new MobileEnrollDismissListener(this));
		alertNoticeBuilder.show();
	}

	public void onClick(View view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		PairCallback mobile = MobileEnrollment.getInstance();
		if (view == enrollContinueButton) {
			// An empty field and a length other than 10 show different error dialogs; only the
			// length is checked, so any 10 characters are sent.
			if (mobileNumberField.getText().toString().equalsIgnoreCase("")) {
				Dialogs.showErrorMessage(this,
						getString(R.string.mobile_number_info), true);
			} else {
				if (mobileNumberField.getText().length() == 10) {
					mobile.enroll(this, mobileNumberField.getText().toString(), "enroll");
				} else {
					Dialogs.showErrorMessage(this,
							getString(R.string.mobile_number_invalid), true);
				}
			}
		} else if (view == enrollNoThanksButton) {
			// The tracking event depends on the status before this click, read before the user is
			// replaced below.
			if (Session.getUser().getMobileEnrollmentStatus().equalsIgnoreCase("Y")) {
				BBTApplication.trackState("Mobile Text Enrollment", "Login-Logoff", "Login-Logoff", "Login-Logoff", "Event13", ";Mobile App Enrollment-Mobile App");
			}

			// Every value is copied from the current user except the eighth argument, which is
			// fixed to "M".
			Session.setUser(new AccountInfo(
					Session.getUser().getUserId(),
					Session.getUser().getSessionId(),
					Session.getUser().getUserName(),
					Session.getUser().isDepositEligible(),
					Session.getUser().getDepAmtLimit(),
					Session.getUser().getOptedForChkDeposit(),
					Session.getUser().getChkDepositWelcomeMsg(),
					"M",
					Session.getUser().getMaskedOLBNo(),
					Session.getUser().getMonthlyDepAmtLimit()));

			// No validation applies on this path; the field text is passed as it is, even when
			// empty.
			mobile.enroll(this, mobileNumberField.getText().toString(),
					"no-thanks");
		}
	}

	/**
	 * Session.getUser() must be non-null here because its enrollment status is read before any
	 * view is set up; statuses other than "Y" and "M" track nothing.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_mobile);
		if (Session.getUser().getMobileEnrollmentStatus().equalsIgnoreCase("Y")) {
			BBTApplication.trackState("Mobile Text Enrollment", "Login-Logoff", "Login-Logoff", "Login-Logoff", "Event12", ";Mobile Text Enrollment-Mobile App");
		} else if (Session.getUser().getMobileEnrollmentStatus().equalsIgnoreCase("M")) {
			BBTApplication.trackState("Mobile Text Enrollment", "Login-Logoff", "Login-Logoff", "Login-Logoff", "Event12", ";Mobile Text Enrollment-Mobile App-More");
		}
		mobileNumberField = (EditText) findViewById(R.id.mobile_number);
		enrollContinueButton = (Button) findViewById(R.id.enroll_continue_button);
		enrollContinueButton.setOnClickListener(this);
		enrollNoThanksButton = (Button) findViewById(R.id.enroll_nothanks_button);
		enrollNoThanksButton.setOnClickListener(this);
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

}
