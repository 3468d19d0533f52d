/*
 * Lists the user's recent deposits from the static DepositHistoryTask.depositHistory list, so that
 * list has to be filled before this screen opens. A missing or empty list shows a single
 * no-details row with no item click handler. Otherwise a TransactionListAdapter shows the entries,
 * and a tap copies the chosen entry's fields into a bundle and opens DepositDetailsActivity.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.TransactionListAdapter;
import com.qualazo.androidapp.backend.request.DepositHistoryTask;
import com.qualazo.androidapp.model.UserProfile;

import java.util.ArrayList;

/**
 * The Class DepositHistoryActivity is used to show the list of recent
 * transactions (i.e. deposit history) which user has performed from the Bank
 * application.
 */
public class DepositHistoryActivity extends BBTBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Declarations for widgets and other variables present on the screen
     */
    private ListView historyList;
    private Button doneButton;
    /**
     * Same object as the task's static list, so list positions index straight into it.
     */
    private ArrayList historyItems;
    private UserProfile selectedItem;

    /*
     * Method to set the onClick event listener on the screen view
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        if (view == doneButton)
            this.finish();
    }

    /*
     * (non-Javadoc)
     * @see com.qualazo.androidapp.activity.BBTBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_history);
        historyItems = DepositHistoryTask.depositHistory;
        historyList = (ListView) findViewById(android.R.id.list);
        // The placeholder adapter shows one string row and no item listener is set, so tapping it
        // does nothing.
        if ((historyItems == null) || (historyItems.size() == 0)) {
            historyList.setAdapter(new ArrayAdapter(this, R.layout.no_details_row,
                    R.id.no_details_found, new String[]{this.getString(R.string.no_details_found)}));
        } else {
            historyList.setAdapter(new TransactionListAdapter(this, historyItems));
            historyList.setOnItemClickListener(this);
        }
    }

    /*
     * Method to set the click event listener of the List items
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        Intent nextIntent = new Intent(this, DepositDetailsActivity.class);
        // The intent is started only inside this check, so a tap with no data opens nothing.
        if (historyItems != null) {
            selectedItem = (UserProfile) historyItems.get(index);
            Bundle transactionDetailsBundle = new Bundle();
            // Nine fields are copied under fixed keys; the details screen reads accountName,
            // transactionId, submittedDate and deposit_amount_in_check.
            transactionDetailsBundle.putCharSequence("accountName",
                    selectedItem.getAccountName());
            transactionDetailsBundle.putCharSequence("transactionId",
                    selectedItem.getTransactionId());
            transactionDetailsBundle.putCharSequence("submittedDate",
                    selectedItem.getSubmittedDate());
            transactionDetailsBundle.putCharSequence("modifiedDate",
                    selectedItem.getModifiedDate());
            transactionDetailsBundle.putCharSequence("enteredAmt",
                    selectedItem.getEnteredAmt());
            // The reconciled amount goes under the key that the details screen displays as the
            // deposit amount.
            transactionDetailsBundle.putCharSequence(
                    "deposit_amount_in_check", selectedItem.getReconciledAmt());
            transactionDetailsBundle.putCharSequence("accountNo",
                    selectedItem.getAccountNo());
            transactionDetailsBundle.putCharSequence("routingNo",
                    selectedItem.getRoutingNo());
            transactionDetailsBundle.putCharSequence("serialNo",
                    selectedItem.getSerialNo());
            nextIntent.putExtra("transactionDetailsBundle",
                    transactionDetailsBundle);
            // With CLEAR_TOP, an existing DepositDetailsActivity in the task and the activities
            // above it give way to this launch.
            startActivity(nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

    }
}
