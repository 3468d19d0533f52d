/*
 * Picker that shows one group of seven security questions taken from
 * ResetQuestionActivity.questions and returns the chosen question's index in that full list. The
 * group number comes from the "questionListIndex" extra and also picks the heading text. Selecting
 * a row returns RESULT_OK with "index"; Cancel or Back return RESULT_CANCELED with an empty
 * intent.
 */
package com.qualazo.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qualazo.androidapp.adapter.QuestionListAdapter;
import com.qualazo.androidapp.model.SearchFilter;

import java.util.ArrayList;

public class QuestionListActivity extends BBTBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Button cancelButton;

	private int questionGroup;

	private ListView questionList;

	/**
	 * Public and static, so it holds the texts of the most recently created picker.
	 */
	public static String[] questionTexts;

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	public void onClick(View view) {
		if (view == cancelButton) {
			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.question_list_base);

		TextView choose = (TextView) findViewById(R.id.choose_question_label);
		choose.setText(getString(R.string.choose_question_1));

		Bundle extras = getIntent().getExtras();
		// Groups 0, 1 and 2 map to list positions 0–6, 7–13 and 14–20, so the shared list needs at
		// least 21 entries for group 2. Any other group leaves all seven texts null.
		questionGroup = extras.getInt("questionListIndex");
		ArrayList<SearchFilter> questions = ResetQuestionActivity.questions;
		questionTexts = new String[7];
		for (int i = 0; i < 7; i++) {
			if (questionGroup == 0) {
				questionTexts[i] = questions.get(i).getQuestion();
				choose.setText(getString(R.string.choose_question_1));
			} else if (questionGroup == 1) {
				questionTexts[i] = questions.get(i + 7).getQuestion();
				choose.setText(getString(R.string.choose_question_2));
			} else if (questionGroup == 2) {
				questionTexts[i] = questions.get(i + 14).getQuestion();
				choose.setText(getString(R.string.choose_question_3));
			}
		}
		questionList = (ListView) findViewById(android.R.id.list);
		questionList.setAdapter(new QuestionListAdapter(this, questionTexts));
		questionList.setCacheColorHint(Color.TRANSPARENT);
		questionList.setOnItemClickListener(this);
		questionList.setOnFocusChangeListener(new QuestionListFocusListener(this));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Intent intent = new Intent();
		// Converts the row back to a full-list index; for example, group 2, row 3 gives 2 * 7 + 3
		// = 17.
		int currentQuestionIndex = questionGroup * 7 + position;
		intent.putExtra("index", currentQuestionIndex);
		setResult(RESULT_OK, intent);
		finish();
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
