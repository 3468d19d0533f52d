/*
 * Keeps the soft keyboard closed on the question list screen. Whenever a watched view gains focus,
 * the keyboard is hidden for that view's window.
 */
package com.qualazo.androidapp.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class QuestionListFocusListener implements View.OnFocusChangeListener {
	
	final QuestionListActivity activity;
	
	QuestionListFocusListener(QuestionListActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

        // Losing focus needs nothing done, so only the gain case asks the input method manager to
        // hide the keyboard.
        if (hasFocus) {
  			
  			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

  			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
