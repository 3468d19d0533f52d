/*
 * Shows a security question passed in the starting intent, takes the typed answer and an optional
 * remember-me choice, and sends them through ChallengeAnswerTask. Back asks for confirmation
 * before closing, through onBackPressed or, on old platform levels, onKeyDown. On creation a flag
 * read from a private file decides whether the screen is tracked as a first-time logon.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qualazo.androidapp.callback.FlaggedSender;
import com.qualazo.androidapp.backend.request.ChallengeAnswerTask;
import com.qualazo.androidapp.session.Session;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ChallengeQuestionActivity extends BBTBaseActivity implements
		View.OnClickListener, View.OnKeyListener {

	/**
	 * Taken from the intent and sent with the answer so the answer is matched to its question.
	 */
	private String challengeQuestionNo;
	private String challengeQuestion;
	private EditText answerField;
	private Button submitButton;
	private CheckBox rememberMeBox;

	@Override
	public void onBackPressed() {
		// Back does not leave at once; the user must confirm through the OK listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.application_close_info));
		builder.setPositiveButton(getResources().getString(R.string.ok_button),
				new ChallengeQuestionCloseListener(this));
		builder.setNegativeButton(getResources()
				.getString(R.string.cancel_button),
				new ChallengeQuestionDismissListener(this));
		builder.show();
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on any click before the view is checked.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == submitButton) {
			// Only an exactly empty answer is refused, because the text is not trimmed and spaces
			// pass.
			if (answerField.getText().toString().equalsIgnoreCase("")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.challenge_answer_empty_info));
				builder.setPositiveButton(getString(R.string.ok_button),
						new ChallengeQuestionCancelListener(this));
				builder.show();
			}
			// Submit the challenge answer
			else {

				FlaggedSender dataLoader = ChallengeAnswerTask
						.getInstance();
				if (rememberMeBox.isChecked()) {
					dataLoader.answerChallenge(this, challengeQuestionNo,
							answerField.getText().toString(), true);
				} else {
					dataLoader.answerChallenge(this, challengeQuestionNo,
							answerField.getText().toString(), false);
				}
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_question);
		// Reads the whole file into a buffer sized by available(). A missing file or any read
		// error leaves the content empty, which selects the ordinary tracking branch.
		String fileContent = "";
		try {
			FileInputStream fis = openFileInput("firstTimeLoginAnswered");
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();
			fileContent = new String(buffer);
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
		}
		// The first-time branch needs the file content to equal "Y", ignoring case, and the user's
		// enrollment type to be "Y". It tracks Event12, so trackState clears eventName and stores
		// the enrollment name in products.
		if (!fileContent.equalsIgnoreCase("") && 
				fileContent.equalsIgnoreCase("Y") 
				&& Session.getUser().getEnrollmentType().equalsIgnoreCase("Y")) {
			BBTApplication.trackState(
					"Security Questions-First Time Logon",
					"Login-Logoff", "Login-Logoff",
					"Login-Logoff", "Event12", ";Mobile App Enrollment-Mobile App");
		} else {
			BBTApplication.trackState("Security Questions",
					"Login-Logoff", "Login-Logoff",
					"Login-Logoff", "", "");
		}
		Bundle extras = getIntent().getExtras();
		challengeQuestion = extras.getString("challengeQuestion");
		challengeQuestionNo = extras.getString("challengeQuestionNo");
		// The starting intent must supply showRememberMe, because it is compared below without a
		// null check.
		String showRememberMe = extras.getString("showRememberMe");

		((TextView) findViewById(R.id.challenge_question_info))
				.setText(getString(R.string.challenge_question_info));
		((TextView) findViewById(R.id.challenge_question))
				.setText(challengeQuestion);
		answerField = (EditText) findViewById(R.id.challenge_answer);
		answerField.setOnKeyListener(this);
		submitButton = (Button) findViewById(R.id.challenge_question_button);
		submitButton.setOnClickListener(this);
		submitButton.setOnKeyListener(this);
		rememberMeBox = (CheckBox) findViewById(R.id.checkbox_challenge);
		// The box shows only for "Y"; any other value hides it and takes up no space.
		if (showRememberMe.equalsIgnoreCase("Y")) {
			rememberMeBox.setVisibility(View.VISIBLE);
		} else {
			rememberMeBox.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter key-down hides the keyboard and consumes the event. Other keys and key-ups return
		// false so default handling runs.
		boolean status = false;
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			InputMethodManager inputManager = (InputMethodManager) ChallengeQuestionActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			status = true;

		}
		return status;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed is called by the platform only from API level 5, so up to DONUT the back
		// key is routed to it by hand; repeat count 0 ignores auto-repeat.
		if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT)) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
