/*
 * Confirmation screen shown after the security questions are updated. It reuses the update layout
 * with a blue success message and relabels the button as Done, whose clicks go to
 * ResetQuestionUpdateClickListener. Back opens BBTCloseActivity with the "session" extra and
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ResetQuestionUpdateActivity extends BBTBaseActivity implements
		View.OnClickListener, View.OnKeyListener {

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, BBTCloseActivity.class);
		i.putExtra("session", true);
		startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	/**
	 * Does nothing; the button's clicks are handled by the listener set in onCreate.
	 */
	public void onClick(View view) {
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.update_security_question);

		TextView check = (TextView) findViewById(R.id.kba_update_message);
		check.setText(getString(R.string.security_question_update_success));
		check.setTextColor(Color.BLUE);

		Button done = (Button) findViewById(R.id.update_button);
		done.setText(getString(R.string.security_question_done));
		done.setOnClickListener(new ResetQuestionUpdateClickListener(this));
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
