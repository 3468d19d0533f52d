/*
 * Button handler for details-screen dialogs that closes the dialog by cancelling it and takes no
 * other action on the transfer.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferDetailsDismissListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("FieldCanBeLocal")
    private final TransferDetailsActivity activity;

    TransferDetailsDismissListener(final TransferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

}
