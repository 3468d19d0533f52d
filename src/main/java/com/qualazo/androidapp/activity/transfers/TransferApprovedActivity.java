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
		if (v == backButton) {
			PairSender loader = AccountListLoader.getInstance();
			loader.sendPair(this, "getAccListForTransfer", "");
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
		tv.setText("$" + getIntent().getStringExtra("amount"));

		tv = (TextView) findViewById(R.id.transfer_date_approved_value);
		tv.setText(getIntent().getStringExtra("transferDate"));

		View v = findViewById(R.id.frequency_approved_separator);
		TextView tvLabel = (TextView) findViewById(R.id.frequency_approved_label);
		tv = (TextView) findViewById(R.id.frequency_approved_value);
		tv.setText(getIntent().getStringExtra("frequency"));
		
		View v1 = findViewById(R.id.number_of_transfers_approved_separator),
				v2 = findViewById(R.id.memo_approved_seperator);
		TextView tvLabel1 = (TextView) findViewById(R.id.number_of_transfers_approved_label),
				tvLabel2 = (TextView) findViewById(R.id.memo_approved_label);
		TextView tv1 = (TextView) findViewById(R.id.number_of_transfers_approved_value),
				tv2 = (TextView) findViewById(R.id.memo_approved_value);
		tv1.setText(getIntent().getStringExtra("noOfTransfers"));
		tv2.setText(getIntent().getStringExtra("memo"));

      //Hide the additional info for one time frequency
      if(getIntent().getStringExtra("frequency").equalsIgnoreCase("One Time"))
      {
		v1.setVisibility(View.GONE);
		tvLabel1.setVisibility(View.GONE);
		tv1.setVisibility(View.GONE);
	  }
      else  //If the frequency is empty, hide all these labels
      if(getIntent().getStringExtra("frequency").equalsIgnoreCase(""))
      {
        v.setVisibility(View.GONE);
        tvLabel.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);

        v1.setVisibility(View.GONE);
        tvLabel1.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
      }

      if(getIntent().getStringExtra("memo").equalsIgnoreCase(""))
      {
        v2.setVisibility(View.GONE);
        tvLabel2.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
      }
		tv = (TextView) findViewById(R.id.transfer_reference);
		tv.setText(this.getString(R.string.transfer_reference_no) + " " + getIntent().getStringExtra("refNo"));
		backButton = (Button)findViewById(R.id.back_to_transfer_button);
		backButton.setOnClickListener(this);		
		tv = (TextView)findViewById(R.id.transfer_approved_disclosure);
		tv.setText(getIntent().getExtras().getString("disclosureMsg"));
	}
	
	 @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean isProcessed = false;
		  if (Build.VERSION.SDK_INT <= 4) {
			    if (keyCode == KeyEvent.KEYCODE_BACK
			        && event.getRepeatCount() == 0) {
			      onBackPressed();
			      isProcessed = true;
			    }
			  }
	    return isProcessed != true? super.onKeyDown(keyCode, event):isProcessed;
	  } //onKeyDown
}
