/*
 * Dialog button handler for the accounts screen whose only action is to cancel the clicked dialog,
 * leaving account state untouched.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class MyAccountsCancelListener implements DialogInterface.OnClickListener {
    final MyAccountsActivity activity;

    MyAccountsCancelListener(MyAccountsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(
            DialogInterface dialog,
            int which) {
        dialog.cancel();
    }
}
