/*
 * Button handler that closes its dialog and then ends the confirmation screen, returning the user
 * to the screen beneath it.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferConfirmationFinishListener implements DialogInterface.OnClickListener {

    private final TransferConfirmationActivity activity;

    TransferConfirmationFinishListener(final TransferConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
        // Unlike the dismiss listener, this also closes the activity itself.
        activity.finish();
    }
}
