/*
 * Dialog button handler that records that the first-time menu was seen by writing "Y" to a private
 * app file named FirstTimeMenu, replacing any earlier content, and then closes the dialog.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.Context;
import android.content.DialogInterface;

import java.io.FileOutputStream;

final class FirstTimeMenuListener implements DialogInterface.OnClickListener {
    final MyAccountsActivity activity;

    FirstTimeMenuListener(MyAccountsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(
            DialogInterface dialog,
            int which) {

        try {
            FileOutputStream output = this.activity.openFileOutput("FirstTimeMenu", Context.MODE_PRIVATE);
            output.write("Y".getBytes());
            output.close();
        } catch (Exception e) {
        }
        // Any write failure is caught and ignored, so the dialog still closes.
        dialog.cancel();
    }
}
