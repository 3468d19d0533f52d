/*
 * Dialog button handler for DepositCheckActivity whose only action is cancelling the dialog, which
 * closes it and fires any cancel listener.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class AmountLimitAlertListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	AmountLimitAlertListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
