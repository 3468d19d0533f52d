/*
 * Opens the account list for the transfer search screen, passing the search screen's account
 * names, and returns the chosen account under request code 201.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.R;

final class SearchAccountListClickListener implements View.OnClickListener {

    private final SearchTransferActivity activity;

    SearchAccountListClickListener(final SearchTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent transferToActIntent = new Intent(activity, SearchAccountListActivity.class);
        // The list shown is whatever accountNames holds at the moment of the click, not a copy
        // taken earlier.
        transferToActIntent.putExtra("AccountList", activity.accountNames);
        // Sends the localised transfer-to label, so the list is presented as a destination choice.
        transferToActIntent.putExtra("transferType", activity.getString(R.string.transfer_to));
        transferToActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(transferToActIntent, 201);
    }
}
