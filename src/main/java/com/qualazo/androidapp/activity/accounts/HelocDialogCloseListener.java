/*
 * Positive button handler for the total balance dialog built by TotalBalanceLinkListener; pressing
 * it only cancels the dialog.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class HelocDialogCloseListener implements DialogInterface.OnClickListener {
    final TotalBalanceLinkListener parent;

    HelocDialogCloseListener(TotalBalanceLinkListener parent) {
        this.parent = parent;
    }

    public final void onClick(
            DialogInterface dialog,
            int which) {
        dialog.cancel();
    }
}
