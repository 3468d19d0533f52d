/*
 * Focus listener for SearchAccountListActivity that hides the soft keyboard when its view gains
 * focus.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the account list of SearchAccountListActivity gains focus.
 */
final class AccountListFocusListener implements View.OnFocusChangeListener {

    private final SearchAccountListActivity activity;

    AccountListFocusListener(final SearchAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // Losing focus does nothing, so the keyboard is only hidden when focus arrives.
        if (hasFocus) {
            final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view's window token names the window; flags 0 hide the keyboard even if it was
            // opened explicitly.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
