/*
 * Lets the user pick a deposit account from a list and returns the choice to the calling activity.
 * onCreate builds an AccountBalanceAdapter from the "AccountList" and "BalanceList" string-array
 * extras and registers this activity as the item listener. A tapped row finishes with RESULT_OK
 * and its position as the "index" extra. Back, handled by hand on DONUT and below, finishes with
 * RESULT_CANCELED and no data.
 */
package com.qualazo.androidapp.activity.deposit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.AccountBalanceAdapter;

public class DepositAccountListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener 
{   
    private Button      backButton;      
    private ListView    listView;
    
    @Override
    public void onBackPressed() 
    {
        // Cancelling sends an empty intent, so the caller must check the result code before
        // reading index.
        Intent resultIntent = new Intent(); 
        
        // Set the result code and finish
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }
    
    /**
     *
     * Button clicks which are not list view
     */
    @Override
    public void onClick(View v) 
    {
        if (v == backButton)
        {
            Intent resultIntent = new Intent(); 
            
            // Set the result code and finish
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {    
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.list_base);
        
        /**
         * Initialize list and number of rows to display
         */
        listView = (ListView)findViewById(android.R.id.list);
        
        /**
         * Create list adapter for account list
         */
        AccountBalanceAdapter adapter = new AccountBalanceAdapter(this, getIntent().getStringArrayExtra("AccountList"), getIntent().getStringArrayExtra("BalanceList"));
        listView.setAdapter(adapter);
        // A transparent cache color hint stops the list from drawing a solid background color
        // while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(this);
    }
    
    /**
     * Handle a item on the list being clicked
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) 
    {
        Intent resultIntent = new Intent(); 
        // position is the zero-based index of the tapped row in the adapter.
        resultIntent.putExtra("index", position);
        setResult(Activity.RESULT_OK, resultIntent);
        
        finish();
    }
    
    /**
     *  API level 4, 1.6 Donut Handling of system buttons
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
        boolean handled = false;
        
        // Same back handling as the camera screen: on DONUT and below, only the first back event
        // is redirected to onBackPressed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
            
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);   
        }
        
        return handled;
    }
}
