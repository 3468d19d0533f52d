/*
 * Focus listener for NumberOfTransfersActivity that hides the soft keyboard when its view takes
 * focus.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the list of NumberOfTransfersActivity gains focus.
 */
final class HideKeyboardOnNumberFocusListener implements View.OnFocusChangeListener {

    private final NumberOfTransfersActivity activity;

    HideKeyboardOnNumberFocusListener(final NumberOfTransfersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // Only focus gain acts; focus loss leaves the keyboard as it is.
        if (hasFocus) {
            final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hide even an explicitly opened keyboard; the token picks the view's window.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
