/*
 * Reports the outcome of a protection change: the "enableIFP" boolean extra selects the success
 * message and the tracked event. The OK button is handled by FraudConfirmSubmitListener with this
 * activity. Back is swallowed on all versions, including DONUT and earlier through onKeyDown. The
 * additional-info check box and the phone text get their own listeners, which receive the views
 * they act on.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;

public class FraudProtectionConfirmActivity  extends Activity {
	
	/**
	 * Empty so that back does nothing. Leaving the screen depends on the OK button's listener.
	 */
	@Override
	public void onBackPressed() {
		// do not back out
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fraud_protection_confirm);
		
		TextView ifpTitle = (TextView) findViewById(R.id.fraud_protection_confirm_title);
		ifpTitle.setText(this.getIntent().getExtras().getString("chkCardNickName"));
		TextView ifpMessage = (TextView) findViewById(R.id.add_fraud_protection_confirm);
		Button okButton = (Button) findViewById(R.id.ok_ifp);
		
		// The submit listener is the only exit wired up on this screen.
		okButton.setOnClickListener(new FraudConfirmSubmitListener(this));		
		
		// A missing "enableIFP" extra reads as false and shows the turn-off success text and
		// event.
		if ( this.getIntent().getExtras().getBoolean("enableIFP")) {
			ifpMessage.setText(this.getString(R.string.add_internation_fraud_protection_on_success));
			BBTApplication.trackState("Fraud Protection Added", 
					"Account Information", 
					"Account Maintenance", 
					"Fraud Protection", 
					"Event13", 
					";Mobile App | Android App | International Fraud Protection");
		} else {
			ifpMessage.setText(this.getString(R.string.add_internation_fraud_protection_off_success));
			BBTApplication.trackState("Fraud Protection Cancel Completed", 
					"Account Information", 
					"Account Maintenance", 
					"Fraud Protection", 
					"Event58", 
					";Mobile App | Android App | International Fraud Protection");
		}
		
		// set listener for the additional info check box
		CheckBox ckButton = (CheckBox) findViewById(R.id.fraud_protection_additional_button_confirm);
		RelativeLayout ckLayout = (RelativeLayout) findViewById(R.id.fraud_protection_additional_layout_confirm);
		TextView ckInfo = (TextView) findViewById(R.id.fraud_protection_additional_info_confirm);
		// The listener gets the check box's layout and info text so checking it can act on those
		// views.
		ckButton.setOnCheckedChangeListener(new FraudConfirmToggleListener(this, ckLayout, ckInfo));
		// set listener for phone text
		TextView phoneView = (TextView) findViewById(R.id.fraud_protection_confirm_phone);
		phoneView.setOnClickListener(new FraudConfirmCallListener(this, phoneView));
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On DONUT and earlier the first, non-repeated back press is consumed here. All other keys
		// go to the default handling.
		if ( (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT ) &&
				keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
			onBackPressed();
	        return true;
	    }		
	    return super.onKeyDown(keyCode, event);
	}
	

}
