/*
 * OK handler for the no-destination-account notice. It cancels the dialog and holds the click
 * listener that built the notice.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferToNoAccountDismissListener implements DialogInterface.OnClickListener {

    private final TransferToAccountClickListener transferToAccountClickListener;

    TransferToNoAccountDismissListener(final TransferToAccountClickListener transferToAccountClickListener) {
        this.transferToAccountClickListener = transferToAccountClickListener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

}
