/*
 * Confirm handler for a DepositHomeActivity dialog: it cancels the dialog, then starts
 * BBTCloseActivity with the close extra set.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTCloseActivity;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final DepositHomeActivity activity;

	ExitConfirmListener(DepositHomeActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(activity, BBTCloseActivity.class);
		intent.putExtra("close", true);
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing
		// BBTCloseActivity instead of adding a new one on top.
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
