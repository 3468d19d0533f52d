/*
 * Shows the final confirmation after a card reorder and records a completion event named after the
 * "reason" extra. The back key is swallowed, so the user can leave only through the OK button,
 * which asks CheckCardTask to load card details for the account ID and summary date taken from the
 * launching intent. The additional-info check box and the phone text get their own listener
 * objects, each given this activity and the views it works on.
 */
package com.qualazo.androidapp.activity.accounts;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.CheckCardTask;

public class CardReorderConfirmActivity extends BBTBaseActivity implements View.OnClickListener {

	private Button okButton;
	private Button closeButton;
		
	/**
	 * Deliberately empty so that pressing back does nothing on this screen. onKeyDown routes the
	 * back key here on platforms that predate onBackPressed.
	 */
	@Override
	public void onBackPressed() {
		// do not back out
	}
	
	
	@Override
	public void onClick(View view) {
		if(view == closeButton){
			finish();
		} else if (view == okButton ) {
			// OK does not finish the screen; it starts a card-detail load through the shared
			// CheckCardTask instead.
			CheckCardTask.getInstance().loadCardDetails(this,this.getIntent().getExtras().getString("linkedDBTAcctID") 
					,this.getIntent().getExtras().getString("summaryDate"));
	}
		
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_reorder_confrm);
		
		TextView chkCardTitle = (TextView) findViewById(R.id.order_check_card_confirm_title);
		chkCardTitle.setText(this.getIntent().getExtras().getString("chkCardNickName"));
		// The tracked state name ends with the reason extra, so each reorder reason is recorded as
		// a separate completion state.
		BBTApplication.trackState("Reorder Check Card | Complete - " 
          + this.getIntent().getExtras().getString("reason") ,
          "Account Information", "Account Maintenance","Reorder Check Card","Event13",";Mobile App | Android App | Reorder Check Card");
		// set listeners
		okButton = (Button) findViewById(R.id.order_card_confirm_ok );
		okButton.setOnClickListener(this);

		TextView infoPTS = (TextView) findViewById(R.id.order_card_confirm_info);
		infoPTS.setText(this.getString(R.string.order_check_card_confirm_info));
		
	// set listener for the additional info check box
		CheckBox ckButton = (CheckBox) findViewById(R.id.order_card_confirm_additional_button);
		RelativeLayout ckLayout = (RelativeLayout) findViewById(R.id.order_card_confirm_additional_layout);
		TextView ckInfo = (TextView) findViewById(R.id.order_card_confirm_additional_info);
		
		ckButton.setOnCheckedChangeListener(new CardReorderConfirmToggleListener(this, ckLayout, ckInfo));
		// set listener for phone text
		TextView phoneView = (TextView) findViewById(R.id.card_reorder_confirm_phone);
		phoneView.setOnClickListener(new CardReorderConfirmCallClickListener(this, phoneView));
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On DONUT and earlier the framework does not call onBackPressed, so the first,
		// non-repeated back press is redirected here and consumed. That keeps back blocked on
		// those versions as well.
		if ( (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT ) &&
				keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
			onBackPressed();
	        return true;
	    }		
	    // All other keys, and back on later versions, take the default path, which reaches the
	    // empty onBackPressed.
	    return super.onKeyDown(keyCode, event);
	}
}
