/*
 * Opens the frequency picker for a new transfer and returns its choice to the transfer screen
 * under request code 500, the same code the edit-mode listener uses.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.payments.FrequencyListActivity;

final class NewFrequencyListClickListener implements View.OnClickListener {

    private final TransferActivity activity;

    NewFrequencyListClickListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent frequencyListActIntent = new Intent(activity,
                FrequencyListActivity.class);
        // False selects new-transfer mode; the only difference from the edit listener is this
        // flag.
        frequencyListActIntent.putExtra("isEditPayment", false);
        frequencyListActIntent.putExtra("isTransfer", true);
        frequencyListActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(frequencyListActIntent, 500);
    }
}
