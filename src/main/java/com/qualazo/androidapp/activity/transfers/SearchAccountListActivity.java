/*
 * List screen that shows the strings passed in the AccountList extra and returns the tapped row's
 * position to the caller as the "index" extra with RESULT_OK. The back key and the cancel button
 * return RESULT_CANCELED with an empty intent.
 */
package com.qualazo.androidapp.activity.transfers;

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

public class SearchAccountListActivity extends BBTBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener
{

    /**
     * Static, and overwritten from the intent in each onCreate, so it holds the array of the most
     * recently created instance.
     */
    public static String[] accountList;
    private ListView listView;
    private Button cancelButton;

    @Override
    public void onBackPressed()
    {
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }

    public void onClick(View view)
    {
        if (view == this.cancelButton)
        {
            this.setResult(RESULT_CANCELED, new Intent());
            this.finish();
            return;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.list_base);
        Intent intent = getIntent();
        // getStringArrayExtra returns null when the caller sent no AccountList extra.
        accountList = intent.getStringArrayExtra("AccountList");
        this.listView = (ListView) this.findViewById(android.R.id.list);
        this.listView.setAdapter(new FilterableOptionAdapter(this,
                accountList));
        this.listView.setCacheColorHint(Color.TRANSPARENT);

        this.listView.setOnItemClickListener(this);

        this.listView.setOnFocusChangeListener(new AccountListFocusListener(this));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {

        ((InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
        Intent intent = new Intent();
        // Only the tapped position is returned, not the account text, so the caller must index the
        // same array it sent.
        intent.putExtra("index", position);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Up to API level 4 the framework does not call onBackPressed, so the back key is routed
        // to it here; the repeat-count check ignores auto-repeats while the key is held.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            this.onBackPressed();
            handled = true;
        }

        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
