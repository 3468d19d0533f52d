/*
 * Focus listener for the state list that hides the soft keyboard whenever the list gains focus,
 * using the list's window token; losing focus does nothing.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class StateListFocusListener implements android.view.View.OnFocusChangeListener
{
    final LocationStateListActivity activity;
    
    StateListFocusListener(LocationStateListActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
