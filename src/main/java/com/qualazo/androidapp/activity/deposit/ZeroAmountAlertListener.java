/*
 * Dialog button handler for DepositCheckActivity whose click just cancels the dialog, leaving the
 * screen as it was.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class ZeroAmountAlertListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	ZeroAmountAlertListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
