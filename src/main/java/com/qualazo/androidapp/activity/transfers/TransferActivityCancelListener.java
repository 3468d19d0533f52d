/*
 * Button handler for transfer screen dialogs that only cancels its dialog, which also runs any
 * cancel listener set on that dialog.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferActivityCancelListener implements DialogInterface.OnClickListener {

    private final TransferActivity activity;

    TransferActivityCancelListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

}
