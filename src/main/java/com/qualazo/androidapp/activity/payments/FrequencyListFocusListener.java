package com.qualazo.androidapp.activity.payments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * This class is activated OnFocusChange is triggered from FrequencyListActivity.
 * It hides the soft keyboard when the view gains focus.
 * 
 */

final class FrequencyListFocusListener implements View.OnFocusChangeListener {
	/**
	 * The activity is held only to reach its system services.
	 */
	final FrequencyListActivity activity;

	FrequencyListFocusListener(final FrequencyListActivity frequencyListActivity) {
		activity = frequencyListActivity;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		// Only gaining focus hides the keyboard; losing focus does nothing. The view's window
		// token selects which window's input method to close.
		if (hasFocus) {
			final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
