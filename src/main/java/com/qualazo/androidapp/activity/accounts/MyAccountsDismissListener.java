/*
 * Another accounts screen dialog button handler; like MyAccountsCancelListener, it only cancels
 * the dialog that was clicked.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class MyAccountsDismissListener implements DialogInterface.OnClickListener {
    final MyAccountsActivity activity;

    MyAccountsDismissListener(MyAccountsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(
            DialogInterface dialog,
            int which) {
        dialog.cancel();
    }
}
