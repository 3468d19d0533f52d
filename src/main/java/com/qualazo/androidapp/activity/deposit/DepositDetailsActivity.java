/*
 * Shows one deposit-history entry from the "transactionDetailsBundle" extra and lets the user
 * fetch that check's front or back image. onCreate fills in the account name, reference number,
 * submitted date and amount from the bundle and keeps the bundle in detailsBundle, which onClick
 * later reads for the transaction id. Image requests go through the DepositHistoryTask singleton,
 * and both the up arrow and the close button finish the screen.
 */
package com.qualazo.androidapp.activity.deposit;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ResultCallback;
import com.qualazo.androidapp.backend.request.DepositHistoryTask;

/**
 * The Class DepositDetailsActivity is used as Activity that is responsible for show the details of the items present as
 * 'Deposit History' i.e. each individual transaction.
 */
public class DepositDetailsActivity extends BBTBaseActivity implements View.OnClickListener {
    /** Button for the Activity */
    private Button closeButton, frontViewButton, backViewButton;

    /** Bundle for transaction details */
    private Bundle detailsBundle;

    /* Method to set the onClick event listener on the Activity */

    /*
     *  (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The singleton is used through its ResultCallback type; the same transaction id is sent
        // with "Front" or "Back" to choose which side is loaded.
        ResultCallback callback = DepositHistoryTask.getInstance();
        if (view == closeButton) finish();
        else if (view == frontViewButton) {
            callback.loadCheckImage(this, detailsBundle.getString("transactionId"), "Front");
        } else if (view == backViewButton) {
            callback.loadCheckImage(this, detailsBundle.getString("transactionId"), "Back");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.qualazo.androidapp.activity.BBTBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Loading data to the screen */
        setContentView(R.layout.deposit_details);
        frontViewButton = (Button) findViewById(R.id.front_view_check);
        backViewButton = (Button) findViewById(R.id.back_view_check);
        frontViewButton.setOnClickListener(this);
        backViewButton.setOnClickListener(this);
        // Turns on the up arrow and turns off the base class drawer indicator, so the home button
        // acts as back and is handled in onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.setDrawerIndicatorEnabled(false);
        TextView accountTextBox = (TextView) findViewById(R.id.deposit_accocunt_name),
                referenceNoTextBox = (TextView) findViewById(R.id.deposit_reference_no),
                submittedDateTextBox = (TextView) findViewById(R.id.deposit_submitted_date),
                amountTextBox = (TextView) findViewById(R.id.deposit_amount);
        detailsBundle = getIntent().getBundleExtra("transactionDetailsBundle");
        accountTextBox.setText(detailsBundle.getString("accountName"));
        referenceNoTextBox.setText(detailsBundle.getString("transactionId"));
        submittedDateTextBox.setText(detailsBundle.getString("submittedDate"));
        // The amount shown is the reconciled amount that the history screen stores under this key,
        // not the entered amount.
        amountTextBox.setText(detailsBundle.getString("deposit_amount_in_check"));
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected = false;
        switch (item.getItemId()) {
            // Only the home id is handled here; any other item goes to the base class and its
            // answer is returned.
            case android.R.id.home:
                finish();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;
    }
}
