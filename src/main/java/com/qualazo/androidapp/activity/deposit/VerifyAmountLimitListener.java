/*
 * Dialog button handler for DepositCheckActivity; its click cancels the dialog, which closes it
 * and fires any cancel listener.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class VerifyAmountLimitListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	VerifyAmountLimitListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
