/*
 * Shows the verification step for reordering a card and submits the reorder when the user presses
 * OK. onCreate must run first: it reads the reason index from the "index" extra, picks the
 * explanatory text and analytics state from it, and wires the buttons, the additional-info check
 * box and the phone link. onClick later reuses that same index to pick a reason string from the
 * reorder_option array resource. The account ID, summary date and nickname all come from the
 * launching intent and are passed on to CheckCardTask unchanged.
 */
package com.qualazo.androidapp.activity.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.CheckCardTask;

public class CardReorderActivity extends BBTBaseActivity implements View.OnClickListener {
	private Button okButton;
	private Button cancelButton;
	private Button closeButton;
	/**
	 * Position in R.array.reorder_option. It is set once in onCreate and read again in onClick: 2
	 * selects the damaged texts, 0 the lost state, and any other value the stolen state.
	 */
	int reasonIndex;
	
	
	@Override
	public void onClick(View view) {
		// Cancel and close both end the screen without submitting anything.
		if((view == closeButton) || (view == cancelButton)){
			finish();
		}
		else if (view == okButton ) {
				// The reason text is looked up at click time as element reasonIndex of the array,
				// so the "index" extra must fall inside the array's bounds or this throws
				// ArrayIndexOutOfBoundsException.
				String[] reason=getResources().getStringArray(R.array.reorder_option);
				// Hands the reorder to the shared CheckCardTask instance with this activity, the
				// account ID, the chosen reason text, the summary date and the nickname, all read
				// from the launching intent's extras.
				CheckCardTask.getInstance().reorderCard(this,this.getIntent().getExtras().getString("linkedDBTAcctID") , reason[reasonIndex]
				                                         ,this.getIntent().getExtras().getString("summaryDate"),
				                                         this.getIntent().getExtras().getString("chkCardNickName"));
		}

	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_reorder_details);
		
		TextView chkCardTitle = (TextView) findViewById(R.id.order_check_card_title);
		chkCardTitle.setText(this.getIntent().getExtras().getString("chkCardNickName"));
		// set listeners
		okButton = (Button) findViewById(R.id.order_card_ok);
		okButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.order_card_cancel);
		cancelButton.setOnClickListener(this);
		
		
		TextView info = (TextView) findViewById(R.id.order_card_info);
		TextView infoPts = (TextView) findViewById(R.id.order_card_info_points);
		// Bundle.getInt returns 0 when the key is absent, so a missing "index" extra is handled as
		// index 0, the lost case.
		reasonIndex = this.getIntent().getExtras().getInt("index");
		if(reasonIndex == 2 )
		{		
			BBTApplication.trackState("Reorder Check Card | Verify - Damaged" , "Account Information", "Account Maintenance", "Reorder Check Card", "", "");
			info.setText(this.getString(R.string.order_check_card_damaged_info));
			infoPts.setText(this.getString(R.string.order_check_card_damaged_info_points));
		} else {
			// Lost and stolen share the same info texts and differ only in the tracked state name.
			// For example, index 1 tracks "Verify - Stolen" but shows the lost texts.
			if(reasonIndex == 0){
				BBTApplication.trackState("Reorder Check Card | Verify - Lost" , "Account Information", "Account Maintenance", "Reorder Check Card", "", "");
			} else {
				BBTApplication.trackState("Reorder Check Card | Verify - Stolen" , "Account Information", "Account Maintenance", "Reorder Check Card", "", "");
			}
			info.setText(this.getString(R.string.order_check_card_lost_info));		
			infoPts.setText(this.getString(R.string.order_check_card_lost_info_points));
		}		
	// set listener for the additional info check box
		CheckBox ckButton = (CheckBox) findViewById(R.id.order_card_additional_button);
		RelativeLayout ckLayout = (RelativeLayout) findViewById(R.id.order_card_additional_layout);
		TextView ckInfo = (TextView) findViewById(R.id.order_card_additional_info);
		// The listener receives the check box's layout and info text so checking the box can act
		// on those views.
		ckButton.setOnCheckedChangeListener(new CardReorderToggleListener(this, ckLayout, ckInfo));
		// set listener for phone text
		TextView phoneView = (TextView) findViewById(R.id.card_reorder_phone);
		// The phone text view is passed to its own click listener along with the activity.
		phoneView.setOnClickListener(new CardReorderCallClickListener(this, phoneView));
	
	}
}
