/*
 * Shows one transaction's details from the "transactionDetailsBundle" extra that
 * TransactionListActivity builds, and lets the user request the front or back image of a check.
 * onCreate fills the labels and reveals the check section only when the bundle has a view-image
 * label. onClick then turns the bundle's account, date, check and reference numbers into a
 * FeedItem for CheckImageTask, and the action bar's home arrow closes the screen.
 */
package com.qualazo.androidapp.activity.accounts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.SubmitCallback;
import com.qualazo.androidapp.backend.request.CheckImageTask;
import com.qualazo.androidapp.model.FeedItem;

/**
 * This activity displays additional Account Transaction details to the user.
 */

public class TransactionDetailsActivity extends BBTBaseActivity implements View.OnClickListener {

	private Button					closeButton, frontViewButton, backViewButton;
	/**
	 * The extra bundle, kept from onCreate so onClick can read the check's identifiers later.
	 */
	private Bundle					detailsBundle;

	@Override
	public void onClick(View v) {
		// The FeedItem is filled before the clicked view is checked, so every click builds one,
		// including a click that only closes.
		SubmitCallback loader = CheckImageTask.getInstance();
		FeedItem item = new FeedItem();
		item.setAccountId(detailsBundle.getString("accountId"));
		item.setPostedDate(detailsBundle.getString("postedDate"));
		item.setCheckNbr(detailsBundle.getString("checkNbr"));
		item.setRefNbr(detailsBundle.getString("refNbr"));
		if (v == closeButton) {
			finish();
		} else if (v == frontViewButton) {
			// Only the side differs between the front and back image requests.
			item.setSide("Front");
			loader.loadCheckImage(this, item);
		} else if (v == backViewButton) {
			item.setSide("Back");
			loader.loadCheckImage(this, item);
		}
	}

	/**
	 * Function to perform the following functions:
	 * <ul>
	 * <li>initialize the display labels.
	 * <li>obtain data from the intent to populate the detail labels.
	 * <li>verifies if the selected transaction has a check image. Depending on the answer, the view buttons are displayed.
	 * </ul>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction_details);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The drawer indicator is turned off so the home button acts as up; onOptionsItemSelected
        // finishes on it.
        drawerToggle.setDrawerIndicatorEnabled(false);

		BBTApplication.trackState("Transactions Details", "Account Information", "Account Transactions", "Account Information", "", "");
		frontViewButton = (Button) findViewById(R.id.front_view_check);
		backViewButton = (Button) findViewById(R.id.back_view_check);
		TextView nickName = (TextView) findViewById(R.id.transaction_details_nickname);
		TextView transactionDescription = (TextView) findViewById(R.id.transaction_details_description);
		TextView transactionDate = (TextView) findViewById(R.id.transaction_details_date);
		TextView transactionAmount = (TextView) findViewById(R.id.transaction_details_amount);
		TextView checkLabel = (TextView) findViewById(R.id.transaction_details_checkno_label);
		LinearLayout checkArrow = (LinearLayout) findViewById(R.id.transaction_details_checkno_separator);
		TextView checkNumber = (TextView) findViewById(R.id.transaction_details_checkno);
		TextView transactionStatus = (TextView) findViewById(R.id.transaction_details_status);

		detailsBundle = getIntent().getBundleExtra("transactionDetailsBundle");
		nickName.setText(detailsBundle.getString("accountNickName") + " - " + detailsBundle.getString("type"));
		// Description and alternate description are joined with no separator between them.
		transactionDescription.setText(detailsBundle.getString("desc") + detailsBundle.getString("altDesc"));
		transactionDate.setText(detailsBundle.getString("postedDate"));
		transactionAmount.setText(detailsBundle.getString("amount"));
		transactionStatus.setText(detailsBundle.getString("status"));

		LinearLayout checkImage = (LinearLayout) findViewById(R.id.check_layout);
		String checkNum = detailsBundle.getString("checkNbr");
		// A check number of "0" or empty hides the number together with its label and separator.
		if (!(checkNum.equalsIgnoreCase("0") || checkNum.equalsIgnoreCase(""))) {
			checkNumber.setText(checkNum);
		} else {
			checkLabel.setVisibility(View.GONE);
			checkNumber.setVisibility(View.GONE);
			checkArrow.setVisibility(View.GONE);
		}
		// An empty view-image label hides the whole check section, and the front and back buttons
		// then get no click listener.
		if (detailsBundle.getString("viewImageLabel").equalsIgnoreCase("")) {
			checkImage.setVisibility(View.GONE);
		} else {
			checkImage.setVisibility(View.VISIBLE);
			TextView checkImageTitle = (TextView) findViewById(R.id.check_title);
			checkImageTitle.setText(detailsBundle.getString("viewImageLabel"));
			frontViewButton.setOnClickListener(this);
			backViewButton.setOnClickListener(this);
		}

	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
