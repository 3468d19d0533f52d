/*
 * OK handler for the no-source-account notice. It cancels the dialog, leaving the transfer screen
 * unchanged, and stores the click listener that created it.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

final class TransferFromNoAccountDismissListener implements DialogInterface.OnClickListener {

    private final TransferFromAccountClickListener transferFromAccountClickListener;

    TransferFromNoAccountDismissListener(final TransferFromAccountClickListener transferFromAccountClickListener) {
        this.transferFromAccountClickListener = transferFromAccountClickListener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

}
