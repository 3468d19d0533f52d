/*
 * Handles the OK button of the number-of-transfers dialog. An empty input or a count under 2
 * cancels the dialog and shows an error. Otherwise the typed count goes back to the caller as a
 * RESULT_OK result.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

/**
 * Checks the number of transfers typed in NumberOfTransfersActivity and returns it to the transfer screen.
 */
final class NumberOfTransfersOkListener implements DialogInterface.OnClickListener {

    private final NumberOfTransfersActivity activity;

    NumberOfTransfersOkListener(final NumberOfTransfersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        if (activity.countInput.getText().toString().equalsIgnoreCase("")
                || (Integer.parseInt(activity.countInput.getText().toString()) < 2)) {
            dialog.cancel();
            Dialogs.showErrorMessage(activity, activity.getString(R.string.invalid_number_of_transfer_selected), true);
        } else {
            final Intent intent = new Intent();
            intent.putExtra("isNoEndDate", false);
            // The value put here is the CharSequence from getText, not a String or an int.
            intent.putExtra("noOfTransferValue", activity.countInput.getText());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
