/*
 * Button handler for confirmation-screen dialogs that cancels the dialog and otherwise leaves the
 * confirmation screen as it is.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferConfirmationDismissListener implements DialogInterface.OnClickListener {

    private final TransferConfirmationActivity activity;

    TransferConfirmationDismissListener(final TransferConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
