/*
 * Shows a confirmed transfer's details, all read from the launching intent's extras, and lets the
 * user leave only through its own button, which asks AccountListLoader to load the transfer
 * account list again. onCreate fills each row and then hides the rows that do not apply: the count
 * row for a one-time transfer, the frequency and count rows for an empty frequency, and the memo
 * row for an empty memo. Back navigation is blocked by an empty onBackPressed and, on very old
 * platform versions, by routing the Back key to it in onKeyDown.
 */
package com.qualazo.androidapp.activity.transfers;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.callback.PairSender;

public class TransferApprovedActivity extends BBTBaseActivity implements View.OnClickListener {
	
	private Button backButton;
	
	@Override
	public void onBackPressed() {
		//Back navigation is disabled on this screen
	}
		
	@Override
	public void onClick(View v) {
		// The screen does not finish itself here; the loader is given this activity along with the
		// "getAccListForTransfer" request name.
		if (v == backButton) {
			PairSender loader = AccountListLoader.getInstance();
			loader.loadAccounts(this, "getAccListForTransfer", "");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_approved);
		BBTApplication.trackState("Transfer confirmation", "Transfers", "Transfers", "Account Transfers", "event4", "Transaction Completes");
				
		TextView tv = (TextView) findViewById(R.id.transfer_from_approved_value);
		tv.setText(getIntent().getStringExtra("frmAcctNickName"));

		tv = (TextView) findViewById(R.id.transfer_from_balance_approved_value);
		tv.setText(getIntent().getStringExtra("transferFromBalance"));

		tv = (TextView) findViewById(R.id.transfer_to_approved_value);
		tv.setText(getIntent().getStringExtra("toAcctNickName"));

		tv = (TextView) findViewById(R.id.transfer_to_balance_approved_value);
		tv.setText(getIntent().getStringExtra("transferToBalance "));

		tv = (TextView) findViewById(R.id.transfer_amount_approved_value);
		// The amount extra is shown with a leading dollar sign, so "25.00" becomes "$25.00".
		tv.setText("$" + getIntent().getStringExtra("amount"));

		tv = (TextView) findViewById(R.id.transfer_date_approved_value);
		tv.setText(getIntent().getStringExtra("transferDate"));

		View frequencySeparator = findViewById(R.id.frequency_approved_separator);
		TextView frequencyLabel = (TextView) findViewById(R.id.frequency_approved_label);
		// tv now holds the frequency value view, which the empty-frequency branch below hides; it
		// is reassigned only after that branch.
		tv = (TextView) findViewById(R.id.frequency_approved_value);
		tv.setText(getIntent().getStringExtra("frequency"));
		
		View numberSeparator = findViewById(R.id.number_of_transfers_approved_separator),
				memoSeparator = findViewById(R.id.memo_approved_seperator);
		TextView numberLabel = (TextView) findViewById(R.id.number_of_transfers_approved_label),
				memoLabel = (TextView) findViewById(R.id.memo_approved_label);
		TextView number = (TextView) findViewById(R.id.number_of_transfers_approved_value),
				memo = (TextView) findViewById(R.id.memo_approved_value);
		number.setText(getIntent().getStringExtra("noOfTransfers"));
		memo.setText(getIntent().getStringExtra("memo"));

      //Hide the additional info for one time frequency
      if(getIntent().getStringExtra("frequency").equalsIgnoreCase("One Time"))
      {
		// For a one-time transfer only the count row is hidden; the frequency row stays visible.
		numberSeparator.setVisibility(View.GONE);
		numberLabel.setVisibility(View.GONE);
		number.setVisibility(View.GONE);
	  }
      else  //If the frequency is empty, hide all these labels
      if(getIntent().getStringExtra("frequency").equalsIgnoreCase(""))
      {
        // An empty frequency hides the frequency row too, through tv, which still refers to the
        // frequency value view.
        frequencySeparator.setVisibility(View.GONE);
        frequencyLabel.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);

        numberSeparator.setVisibility(View.GONE);
        numberLabel.setVisibility(View.GONE);
        number.setVisibility(View.GONE);
      }

      // The memo row is hidden independently of the frequency checks above.
      if(getIntent().getStringExtra("memo").equalsIgnoreCase(""))
      {
        memoSeparator.setVisibility(View.GONE);
        memoLabel.setVisibility(View.GONE);
        memo.setVisibility(View.GONE);
      }
		tv = (TextView) findViewById(R.id.transfer_reference);
		// The reference line is the localized label, a space, then the refNo extra.
		tv.setText(this.getString(R.string.transfer_reference_no) + " " + getIntent().getStringExtra("refNo"));
		backButton = (Button)findViewById(R.id.back_to_transfer_button);
		backButton.setOnClickListener(this);		
		tv = (TextView)findViewById(R.id.transfer_approved_disclosure);
		tv.setText(getIntent().getExtras().getString("disclosureMsg"));
	}
	
	 /**
	  * On API level 4 and below, the platform does not dispatch Back to onBackPressed itself, so a
	  * first Back press is routed there and ignored. On later versions, and for other keys, the
	  * base class handles the event.
	  */
	 @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean isProcessed = false;
		  if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) {
			    if (keyCode == KeyEvent.KEYCODE_BACK
			        && event.getRepeatCount() == 0) {
			      onBackPressed();
			      isProcessed = true;
			    }
			  }
	    // Returns true when the Back press was handled above, otherwise the base class result.
	    return isProcessed != true? super.onKeyDown(keyCode, event):isProcessed;
	  } //onKeyDown
}
