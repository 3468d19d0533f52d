/*
 * Button handler attached to a DepositCheckActivity dialog; its only step cancels the dialog,
 * closing it.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class VerifyZeroAmountListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	VerifyZeroAmountListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
