/*
 * OK button handler for the transaction search validation alerts; it only cancels the alert,
 * leaving the search screen open to correct the input.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class TransactionSearchCancelListener implements DialogInterface.OnClickListener {
    final TransactionSearchActivity activity;

    TransactionSearchCancelListener(TransactionSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(
            DialogInterface dialog,
            int which) {
        dialog.cancel();
    }
}
