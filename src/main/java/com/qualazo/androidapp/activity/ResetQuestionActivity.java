/*
 * Screen for choosing and answering three new security questions after the old ones expire. The
 * question list is copied from LogonTask.questions on creation and exposed statically for
 * QuestionListActivity. Picked questions come back through onActivityResult with request code 700
 * and fill the slot named by questionIndex. The update step requires three non-empty answers that
 * differ pairwise ignoring case. It then copies the matching question records with their answers
 * and submits them, with credentials and device data from the launching intent's extras, to the
 * KbaUpdater singleton.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualazo.androidapp.callback.KbaCallback;
import com.qualazo.androidapp.backend.request.KbaUpdater;
import com.qualazo.androidapp.backend.request.LogonTask;
import com.qualazo.androidapp.model.ArticleInfo;
import com.qualazo.androidapp.model.SearchFilter;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.dialog.Dialogs;

import java.util.ArrayList;

public class ResetQuestionActivity extends BBTBaseActivity implements
		View.OnClickListener, View.OnKeyListener {

	TextView question1View, question2View, question3View, messageView;

	EditText answer1Field, answer2Field, answer3Field;

	Button updateButton;

	/**
	 * Slot 0, 1 or 2 that the next picker result fills; it defaults to 0.
	 */
	int questionIndex;

	/**
	 * Full question list shared with QuestionListActivity, which indexes into it by group.
	 */
	public static ArrayList<SearchFilter> questions;

	/**
	 * The button shows only when all three question labels are non-empty; the answers are not
	 * considered here.
	 */
	private void updateSubmitState() {
		// Show the update button only once all three questions are chosen
		if (question1View.getText().toString().equalsIgnoreCase("")
				|| question2View.getText().toString().equalsIgnoreCase("")
				|| question3View.getText().toString().equalsIgnoreCase("")) {
			updateButton.setVisibility(View.GONE);
		} else {
			updateButton.setVisibility(View.VISIBLE);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results for request 700 are used; the returned index points into the
		// full questions list.
		if (resultCode == RESULT_OK && requestCode == 700) {
			SearchFilter question = questions.get(data.getExtras().getInt(
					"index"));
			// The slot's label shows the question in blue, and its answer field is enabled,
			// cleared and focused, so changing a question discards the old answer.
			if (questionIndex == 0) {
				question1View.setText(question.getQuestion());
				question1View.setTextColor(Color.BLUE);
				answer1Field.setEnabled(true);
				answer1Field.requestFocus();
				answer1Field.setTextColor(Color.BLUE);
				answer1Field.setText("");
				updateSubmitState();
			} else if (questionIndex == 1) {
				question2View.setText(question.getQuestion());
				question2View.setTextColor(Color.BLUE);
				answer2Field.setEnabled(true);
				answer2Field.requestFocus();
				answer2Field.setTextColor(Color.BLUE);
				answer2Field.setText("");
				updateSubmitState();
			} else if (questionIndex == 2) {
				question3View.setText(question.getQuestion());
				question3View.setTextColor(Color.BLUE);
				answer3Field.setEnabled(true);
				answer3Field.requestFocus();
				answer3Field.setTextColor(Color.BLUE);
				answer3Field.setText("");
				updateSubmitState();
			}
		}
	}

	@Override
	public void onBackPressed() {
		Session.clearSession();
		finish();
	}

	public void onClick(View view) {
		if (view == updateButton) {
			if (answer1Field.getText().toString().equalsIgnoreCase("")) {
				Dialogs.showErrorMessage(this, getString(R.string.answer_1_required), true);
			} else if (answer2Field.getText().toString().equalsIgnoreCase("")) {
				Dialogs.showErrorMessage(this, getString(R.string.answer_2_required), true);
			} else if (answer3Field.getText().toString().equalsIgnoreCase("")) {
				Dialogs.showErrorMessage(this, getString(R.string.answer_3_required), true);
			} else {
				// Answers must differ pairwise ignoring case, so "Blue" and "blue" count as the
				// same answer.
				if (answer1Field.getText().toString().equalsIgnoreCase(answer2Field.getText().toString())
						|| answer1Field.getText().toString().equalsIgnoreCase(answer3Field.getText().toString())
						|| answer2Field.getText().toString().equalsIgnoreCase(answer3Field.getText().toString())) {
					Dialogs.showErrorMessage(this, getString(R.string.same_answer_message), true);
				} else {
					ArrayList<SearchFilter> questionList = new ArrayList<SearchFilter>();
					// Each stored question whose text equals one of the three labels, ignoring
					// case, is copied with that slot's answer. questionList therefore follows the
					// stored order, not the slot order.
					for (int i = 0; i < questions.size(); i++) {
						SearchFilter question = new SearchFilter();
						SearchFilter choice = questions.get(i);
						if (choice.getQuestion().equalsIgnoreCase(question1View.getText().toString())) {
							question.setQuestion(choice.getQuestion());
							question.setQuestionNo(choice.getQuestionNo());
							question.setQuestionOrder(choice.getQuestionOrder());
							question.setQuestionSet(choice.getQuestionSet());
							question.setAnswer(answer1Field.getText().toString());
							questionList.add(question);
						} else if (choice.getQuestion().equalsIgnoreCase(question2View.getText().toString())) {
							question.setQuestion(choice.getQuestion());
							question.setQuestionNo(choice.getQuestionNo());
							question.setQuestionOrder(choice.getQuestionOrder());
							question.setQuestionSet(choice.getQuestionSet());
							question.setAnswer(answer2Field.getText().toString());
							questionList.add(question);
						} else if (choice.getQuestion()
								.equalsIgnoreCase(question3View.getText().toString())) {
							question.setQuestion(choice.getQuestion());
							question.setQuestionNo(choice.getQuestionNo());
							question.setQuestionOrder(choice.getQuestionOrder());
							question.setQuestionSet(choice.getQuestionSet());
							question.setAnswer(answer3Field.getText().toString());
							questionList.add(question);
						}
					}
					// Credentials, device data and the session ID all come from the launching
					// intent's extras, which must be present.
					KbaCallback kba = KbaUpdater.getInstance();
					ArticleInfo loginInfo = new ArticleInfo();
					loginInfo.setUniqueId(getIntent().getExtras().getString("uniqueId"));
					loginInfo.setOsVersion(getIntent().getExtras().getString("OSVersion"));
					loginInfo.setImeiNumber(getIntent().getExtras().getString("imeiNumber"));
					loginInfo.setPassword(getIntent().getExtras().getString("Password"));
					loginInfo.setUserId(getIntent().getExtras().getString("EncUserName"));
					kba.submitKba(this, questionList, loginInfo, getIntent().getExtras().getString("USER_SESSION_ID"));
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.update_security_question);

		TextView check = (TextView) findViewById(R.id.kba_update_message);
		check.setText(getString(R.string.security_question_expired_message));
		check.setTextColor(Color.BLUE);

		// The pickers and the submit loop both use the list LogonTask last stored.
		questions = LogonTask.questions;

		((Button) findViewById(R.id.update_button)).setOnClickListener(new ResetQuestionSetupListener(this));
	}

	/**
	 * Key events are never consumed.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		return false;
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
