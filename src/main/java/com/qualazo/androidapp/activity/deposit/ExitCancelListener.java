/*
 * Button handler for a DepositHomeActivity dialog that only cancels it, leaving the user on the
 * current screen.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	final DepositHomeActivity activity;

	ExitCancelListener(DepositHomeActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
