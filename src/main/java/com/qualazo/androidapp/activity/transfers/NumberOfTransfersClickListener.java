/*
 * Opens the screen for choosing how many transfers to make and returns its answer to the transfer
 * screen under request code 202.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Intent;
import android.view.View;

final class NumberOfTransfersClickListener implements View.OnClickListener {

    private final TransferActivity activity;

    NumberOfTransfersClickListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent numberOfTransfersIntent = new Intent(activity,
                NumberOfTransfersActivity.class);
        numberOfTransfersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 202 sets this result apart from the account pickers (200, 201) and the frequency picker
        // (500) started from the same activity.
        activity.startActivityForResult(numberOfTransfersIntent, 202);
    }

}
