/*
 * Dialog button handler for NumberOfTransfersActivity that cancels the dialog, closing it without
 * changing the activity.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class NumberOfTransfersCancelListener implements DialogInterface.OnClickListener {

    private final NumberOfTransfersActivity activity;

    NumberOfTransfersCancelListener(final NumberOfTransfersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
