/*
 * Dialog button handler on the accounts screen that cancels the dialog and then opens
 * BBTCloseActivity with a boolean "close" extra set to true.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTCloseActivity;

final class CloseAccountListener implements DialogInterface.OnClickListener {
    final MyAccountsActivity activity;

    CloseAccountListener(MyAccountsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(
            DialogInterface dialog,
            int which) {
        dialog.cancel();
        // Hand over to the close activity with the close flag set
        Intent intent = new Intent(this.activity, BBTCloseActivity.class);
        intent.putExtra("close", true);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing BBTCloseActivity in the task, finishing
        // anything above it, instead of stacking a new copy.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
