/*
 * Shows the result of a successful submission: the availability date and reference number taken
 * from the launching intent's "availabilityDate" and "referenceNo" extras, two acknowledgement
 * rows that each pair a clickable row with a check box, and a button that starts another deposit.
 * Back is consumed and ignored, so the Next button is the only exit this screen provides.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;

/**
 * The Class DepositConfirmationActivity is used as Activity that displays the confirmation details
 * once the deposit is submitted successfully.
 */
public class DepositConfirmationActivity extends BBTBaseActivity implements View.OnClickListener {
    /** Button widgets for the screen */
    private Button nextButton;

    /** Text view for the screen */
    private TextView referenceNoText;


    /* The Back key is ignored on this screen */

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {

    }

    /* Method to set the onClick event listener on the screen view */

    /*
     *  (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {

        if (view == nextButton) {
            // If a DepositCheckActivity is already in the task, the activities above it are
            // finished, so this confirmation is not left behind on the back stack.
            startActivity(new Intent(this, DepositCheckActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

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
        setContentView(R.layout.deposit_confirmation);
        // Records the confirmation view once the layout is set.
        BBTApplication.trackState("RDC - Confirm", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Verify or Confirm", "", "");

        CheckBox imageConfirmCheckBox, imageImportantCheckBox;
        TextView textFormatedCheck, textFormatedImportant;
        RelativeLayout rlConfirm, rlImportant;
        imageConfirmCheckBox = (CheckBox) findViewById(R.id.deposit_confirm_check_button);
        imageImportantCheckBox = (CheckBox) findViewById(R.id.deposit_confirm_important_button);
        textFormatedCheck = (TextView) findViewById(R.id.deposit_confirm_check_info);
        textFormatedImportant = (TextView) findViewById(R.id.deposit_confirm_important_info);
        rlConfirm = (RelativeLayout) findViewById(R.id.deposit_confirm_check);
        rlImportant = (RelativeLayout) findViewById(R.id.deposit_confirm_important);
        // Each row listener receives its check box, and each check box listener receives its row
        // and text, so the row tap and the check box share the same pair of views.
        rlConfirm.setOnClickListener(new CheckRowClickListener(this, imageConfirmCheckBox));
        imageConfirmCheckBox.setOnCheckedChangeListener(new CheckChangedListener(this, rlConfirm, textFormatedCheck));
        rlImportant.setOnClickListener(new ImportantRowClickListener(this, imageImportantCheckBox));
        imageImportantCheckBox.setOnCheckedChangeListener(new ImportantChangedListener(this, rlImportant, textFormatedImportant));
        TextView availDateText = (TextView) findViewById(R.id.deposit_confirm_withdrawal_date);
        // A missing extra gives null, which setText shows as empty text.
        String date = getIntent().getStringExtra("availabilityDate");
        availDateText.setText(date);
        nextButton = (Button) findViewById(R.id.deposit_next_check);
        nextButton.setOnClickListener(this);
        referenceNoText = (TextView) findViewById(R.id.deposit_reference_no);
        String referenceNo = getIntent().getStringExtra("referenceNo");
        referenceNoText.setText(referenceNo);
    }


}
