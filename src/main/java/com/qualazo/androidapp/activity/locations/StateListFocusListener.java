package com.qualazo.androidapp.activity.locations;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class StateListFocusListener implements android.view.View.OnFocusChangeListener
{
    final LocationStateListActivity activity;
    
    StateListFocusListener(LocationStateListActivity locationstatelistactivity)
    {
        activity = locationstatelistactivity;
    }
    
    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
