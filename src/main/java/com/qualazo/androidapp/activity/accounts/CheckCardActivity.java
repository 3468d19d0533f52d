/*
 * Shows one check card's details, all taken from intent extras: status, expiration, daily amounts
 * and limits, and the state of a protection toggle. The status decides which controls are visible.
 * Each toggle change launches FraudProtectionActivity for a result with request code 1000. If that
 * screen comes back cancelled, onActivityResult flips the toggle back, detaching the listener
 * first so the revert does not launch the screen again. Reorder and design clicks go to separate
 * listener classes. showDesignCardLogoffDialog builds a two-button prompt whose handlers receive
 * this activity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;

// check card details
public class CheckCardActivity extends BBTBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Its checked state mirrors the "intlFraudProtection" extra at start. Afterwards it is changed
	 * only by the user or by the revert in onActivityResult.
	 */
	private ToggleButton fraudToggleButton;
	private Button backButton;
	private boolean ifpChecked;

	// log-off prompt shown before designing a card
	static void showDesignCardLogoffDialog(CheckCardActivity activity) {
		// Static and package-private, taking the activity as a parameter. The dialog is shown
		// immediately, and each button's listener is built with the same activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(0);
		builder.setTitle(activity.getString(R.string.design_card__logoff_title));
		builder.setMessage(activity.getString(R.string.design_card_logoff_msg));
		builder.setPositiveButton(activity.getString(R.string.ok_button), new SignOffClickListener(activity));
		builder.setNegativeButton(activity.getString(R.string.dismiss), new DismissDialogListener(activity));
		builder.show();
	}

	// sub activity
	protected void onActivityResult(int requestCode, int resultCode , Intent data )  {
		// The listener is removed before any setChecked call below, because setChecked on a
		// ToggleButton fires onCheckedChanged and would launch the confirmation screen again.
		super.onActivityResult(requestCode, resultCode, data);
		// remove listener to prevent recursive calls when we set the checked state
		fraudToggleButton.setOnCheckedChangeListener(null);
		// Only request code 1000 is handled, the code used by onCheckedChanged.
		switch(requestCode)  { 
	        case 1000: 
	              // A cancelled result means the change was abandoned, so the toggle is inverted
	              // back. Example: the user switches it on (checked becomes true) and then
	              // cancels, so it is set to false again. Any other result keeps the new state.
	              if (resultCode == RESULT_CANCELED ) {
	            	  if ( fraudToggleButton.isChecked() ) {
	            		  fraudToggleButton.setChecked(false);             		
	            	  } else {
	            		  fraudToggleButton.setChecked(true);
	                }
	              }
	            break; 
		}
		// The listener is re-attached for every request code, since it was removed unconditionally
		// above.
		fraudToggleButton.setOnCheckedChangeListener(CheckCardActivity.this);		
	}	
		@Override
		public void onCheckedChanged(CompoundButton checkboxView, boolean isChecked)  {
			// The two branches differ only in "isIFP", which carries the new checked state.
			// Account ID, nickname and summary date are copied from this screen's own intent.
			if(isChecked){
				Intent intent = new Intent(this,FraudProtectionActivity.class);
				intent.putExtra("isIFP", true);
				intent.putExtra("linkedDBTAcctID", this.getIntent().getExtras().getString("linkedDBTAcctID"));
				intent.putExtra("chkCardNickName", this.getIntent().getExtras().getString("chkCardNickName"));
				intent.putExtra("summaryDate", this.getIntent().getExtras().getString("summaryDate"));
				// Request code 1000 must match the case handled in onActivityResult.
				startActivityForResult(intent, 1000);
			} else {
				Intent intent = new Intent(this,FraudProtectionActivity.class);
				intent.putExtra("isIFP", false);
				intent.putExtra("linkedDBTAcctID", this.getIntent().getExtras().getString("linkedDBTAcctID"));
				intent.putExtra("chkCardNickName", this.getIntent().getExtras().getString("chkCardNickName"));
				intent.putExtra("summaryDate", this.getIntent().getExtras().getString("summaryDate"));
				startActivityForResult(intent, 1000);
			}
		}
		
		
		public void onClick(View v) {
			if (v == backButton) {
				this.finish();
			}		
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.check_card_details);
			ifpChecked=false;
			BBTApplication.trackState("Check Card Detail" , "Account Information", "Account Maintenance", "Fraud Protection", "", "");			
			// set title
			TextView summaryDate = (TextView) findViewById(R.id.check_card_summary_date);
			summaryDate.setText((this.getIntent().getExtras().getString("summaryDate")));
			summaryDate.setVisibility(View.GONE);
			TextView chkCardTitle = (TextView) findViewById(R.id.check_card_title);
			chkCardTitle.setText(this.getIntent().getExtras().getString("chkCardNickName"));
			
			TextView chkCardStatus = (TextView) findViewById(R.id.card_status);
			chkCardStatus.setText(this.getIntent().getExtras().getString("chkCardStatus"));
			LinearLayout fraudProtectionLayout = (LinearLayout) findViewById(R.id.fraud_protection_layout);
			LinearLayout cardButtonLayout = (LinearLayout) findViewById(R.id.card_button_layout);
			final TextView inactiveNotice = (TextView) findViewById(R.id.card_inactive_message_label);
			// The status extra must be present, since null would throw here. INACTIVE hides the
			// protection and button rows and shows the notice with phone numbers linkified;
			// BLOCKED hides all three; any other status shows both rows and hides the notice. The
			// comparisons ignore case.
			if(this.getIntent().getExtras().getString("chkCardStatus").equalsIgnoreCase("INACTIVE")){
				fraudProtectionLayout.setVisibility(View.GONE);
				cardButtonLayout.setVisibility(View.GONE);
				inactiveNotice.setVisibility(View.VISIBLE);
				Linkify.addLinks(inactiveNotice, Linkify.PHONE_NUMBERS);
			}else if(this.getIntent().getExtras().getString("chkCardStatus").equalsIgnoreCase("BLOCKED")){
				fraudProtectionLayout.setVisibility(View.GONE);
				cardButtonLayout.setVisibility(View.GONE);
				inactiveNotice.setVisibility(View.GONE);
			}else{
				fraudProtectionLayout.setVisibility(View.VISIBLE);
				cardButtonLayout.setVisibility(View.VISIBLE);
				inactiveNotice.setVisibility(View.GONE);
			}
			
			// populate data view fields
			TextView expirationDate = (TextView) findViewById(R.id.expiration_date);
			expirationDate.setText(this.getIntent().getExtras().getString("chkCardExpDate"));
		    //for showing expiration date status
			final ImageView expirationDateStatus = (ImageView) findViewById(R.id.expiration_date_status);
			boolean showWarningDialog=false;
			// "undeliverableAddInd" must be present. A value of Y shows the warning icon and sets
			// the dialog flag without reading the expiration indicator. N together with an
			// expiration indicator of Y shows the info icon. Every other combination hides the
			// icon.
			if (this.getIntent().getExtras().getString("undeliverableAddInd").equalsIgnoreCase("Y")) { 
				expirationDateStatus.setBackgroundResource(R.drawable.checkcard_warning);
				showWarningDialog=true;
			} else if (this.getIntent().getExtras().getString("undeliverableAddInd").equalsIgnoreCase("N")
					&& this.getIntent().getExtras().getString("chkCardExpIndicator").equalsIgnoreCase("Y")) {
				expirationDateStatus.setBackgroundResource(R.drawable.checkcard_info);
			} else {
				expirationDateStatus.setVisibility(View.GONE);
			}
			TextView todaysPurchase = (TextView) findViewById(R.id.todays_purchase);
			todaysPurchase.setText(this.getIntent().getExtras().getString("todaysPurchase"));
			TextView dailyPurchaseLimit = (TextView) findViewById(R.id.daily_purchase_limit);
			dailyPurchaseLimit.setText(this.getIntent().getExtras().getString("dailyPurchaseLimit"));
			TextView todaysWithdrawal = (TextView) findViewById(R.id.todays_withdrawal);
			todaysWithdrawal.setText(this.getIntent().getExtras().getString("todaysATMWD"));
			TextView dailyWithdrawalLimit = (TextView) findViewById(R.id.daily_withdrawal_limit);
			dailyWithdrawalLimit.setText(this.getIntent().getExtras().getString("atmLimit"));
			
			// set listeners
			expirationDateStatus.setOnClickListener(new ExpirationInfoClickListener(this, showWarningDialog));
			
			fraudToggleButton = (ToggleButton) findViewById(R.id.fraud_toggle_button);
			// The initial state is set before the listener is attached below, so this setChecked
			// call does not launch the confirmation screen.
			if ( this.getIntent().getExtras().getString("intlFraudProtection").equalsIgnoreCase("Y") ) {
				fraudToggleButton.setChecked(true);
				// The background drawable is chosen only here, from the extra. Later toggles in
				// this code do not change it.
				fraudToggleButton.setBackgroundResource(R.drawable.ifp_on);
			} else {
				fraudToggleButton.setChecked(false);
				fraudToggleButton.setBackgroundResource(R.drawable.ifp_off);
			}
			// set listener for check card state
			fraudToggleButton.setOnCheckedChangeListener(this);
			
			// set listeners for buttons
			Button reorderButton = (Button) findViewById(R.id.reorder_card);
			// Reorder and design clicks are handled entirely by their listener objects, each given
			// this activity.
			reorderButton.setOnClickListener(new ReorderOptionClickListener(this));
			
			Button designButton = (Button) findViewById(R.id.design_card);
			designButton.setOnClickListener(new CheckCardRefreshClickListener(this));
		}
	
	
}
