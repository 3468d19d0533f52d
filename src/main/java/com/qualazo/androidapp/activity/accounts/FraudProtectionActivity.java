/*
 * Asks the user to confirm turning the card's protection on or off, as chosen by the "isIFP"
 * boolean extra. That flag selects the message texts, the tracked event and the label of the
 * action button. The return button is handled by FraudCancelListener and the action button by
 * FraudConfirmListener, each given this activity. Back is swallowed, so the screen ends only
 * through what those listeners do; CheckCardActivity launches it for a result and reverts its
 * toggle when the result is RESULT_CANCELED.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;

// fraud protection activity for confirmation
public class FraudProtectionActivity extends Activity {
	/**
	 * Despite its name, this is the action button for both directions: its label becomes add or
	 * cancel from "isIFP", and it is wired to FraudConfirmListener.
	 */
	private Button cancelIfpButton;
	/**
	 * Wired to FraudCancelListener.
	 */
	private Button returnIfpButton;
	
	/**
	 * Left empty so that back does nothing. onKeyDown redirects the back key here on DONUT and
	 * earlier.
	 */
	@Override
	public void onBackPressed() {
		// do not back out
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fraud_protection);
		
		TextView ifpTitle = (TextView) findViewById(R.id.fraud_protection_title);
		ifpTitle.setText(this.getIntent().getExtras().getString("chkCardNickName"));
		TextView ifpMessage = (TextView) findViewById(R.id.add_fraud_protection);
		TextView ifpMessagePoints = (TextView) findViewById(R.id.add_fraud_protection_points);
		// set listeners for previous view 'cancel transaction' button
		returnIfpButton = (Button) findViewById(R.id.return_ifp);
		returnIfpButton.setOnClickListener(new FraudCancelListener(this));
		// set listeners for ifp request activation button
		cancelIfpButton = (Button) findViewById(R.id.add_cancel_ifp);

		
		cancelIfpButton.setOnClickListener(new FraudConfirmListener(this));
				
		// getBoolean returns false for a missing key, so an absent extra follows the turn-off
		// path.
		if ( this.getIntent().getExtras().getBoolean("isIFP") ) {
			BBTApplication.trackState("Fraud Protection Disclosures", 
					"Account Information", 
					"Account Maintenance", 
					"Fraud Protection", 
					"Event12", 
					";Mobile App | Android App | International Fraud Protection");
			ifpMessage.setText(this.getString(R.string.add_internation_fraud_protection_on));
			ifpMessagePoints.setText(this.getString(R.string.add_internation_fraud_protection_on_points));
			// The points text is shown only when turning protection on, and hidden otherwise.
			ifpMessagePoints.setVisibility(View.VISIBLE);
			cancelIfpButton.setText(this.getString(R.string.add_ifp));
		} else {
			BBTApplication.trackState("Fraud Protection Cancel Attempted", 
					"Account Information", 
					"Account Maintenance", 
					"Fraud Protection", 
					"Event57", 
					";Mobile App | Android App | International Fraud Protection");
			ifpMessage.setText(this.getString(R.string.add_internation_fraud_protection_off));
			ifpMessagePoints.setVisibility(View.GONE);
			cancelIfpButton.setText(this.getString(R.string.cancel_ifp));
		}
			// set listener for the additional info check box
		CheckBox ckButton = (CheckBox) findViewById(R.id.fraud_protection_additional_button);
		RelativeLayout ckLayout = (RelativeLayout) findViewById(R.id.fraud_protection_additional_layout);
		TextView ckInfo = (TextView) findViewById(R.id.fraud_protection_additional_info);
		// Phone numbers in the info text are linkified before the check box listener receives the
		// view.
		Linkify.addLinks(ckInfo, Linkify.PHONE_NUMBERS);
		ckButton.setOnCheckedChangeListener(new FraudToggleListener(this, ckLayout, ckInfo));
		// set listener for phone text
		TextView phoneView = (TextView) findViewById(R.id.fraud_protection_phone);
		phoneView.setOnClickListener(new FraudCallListener(this, phoneView));
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the first, non-repeated back press on DONUT and earlier, where onBackPressed is
		// not called by the framework.
		if ( (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT ) &&
				keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
			onBackPressed();
	        return true;
	    }		
	    return super.onKeyDown(keyCode, event);
	}

}
