/*
 * Button handler for transfer options dialogs that closes its dialog by cancelling it and leaves
 * the options screen open and unchanged.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferOptionDismissListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("FieldCanBeLocal")
    private final TransferOptionActivity activity;

    /**
     * Constructs an instance of this class.
     * @param activity Associated activity.
     */
    TransferOptionDismissListener(final TransferOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

}
