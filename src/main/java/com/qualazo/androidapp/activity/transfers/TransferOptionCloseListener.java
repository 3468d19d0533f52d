/*
 * Dialog button handler on the transfer options screen that cancels the dialog and then starts
 * BBTCloseActivity with a close flag set.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTCloseActivity;

final class TransferOptionCloseListener implements DialogInterface.OnClickListener {

    private final TransferOptionActivity activity;

    TransferOptionCloseListener(final TransferOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
        final Intent intent = new Intent(activity, BBTCloseActivity.class);
        intent.putExtra("close", true);
        // If BBTCloseActivity is already in the task, every screen above it is removed before it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
