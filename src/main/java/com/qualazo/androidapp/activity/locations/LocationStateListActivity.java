/*
 * Pick-list screen for a state. It fills a filterable list from the location_states string array
 * and returns the tapped row's position as the "index" extra with RESULT_OK. The back key returns
 * RESULT_CANCELED with an empty intent. StateListOpenListener starts it for a result with request
 * code 300, and StateListFocusListener keeps the soft keyboard hidden whenever the list gains
 * focus.
 */
package com.qualazo.androidapp.activity.locations;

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

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.FilterableOptionAdapter;

public class LocationStateListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private ListView listView;
    private String[] states;
    private Button cancelButton;
    
    @Override
    public void onBackPressed()
    {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View view)
    {
        if (view == cancelButton)
        {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_base);
        
        states = this.getResources().getStringArray(R.array.location_states);
        
        listView = (ListView) findViewById(android.R.id.list);
        listView.setAdapter(new FilterableOptionAdapter(this, states));
        // A transparent cache hint keeps the list background from being filled with a solid colour
        // while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(this);
        listView.setOnFocusChangeListener(new StateListFocusListener(this));
    }
    
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed before the screen finishes, so it does not stay open over the
        // calling screen.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Intent intent = new Intent();
        // The position is returned, not the state text, e.g. tapping the third row returns index
        // 2, so the caller must map it back.
        intent.putExtra("index", position);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Defaults to true, so a back key handled here is reported as consumed and is not passed
        // on.
        boolean result = true;

        // Route the back key to onBackPressed on API level 4 and below
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) && (keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        else
        {
            result = super.onKeyDown(keyCode, keyEvent);
        }
        return result;
    }
}
