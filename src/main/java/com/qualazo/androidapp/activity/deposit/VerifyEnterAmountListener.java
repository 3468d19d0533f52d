/*
 * Handler for a DepositCheckActivity dialog button that cancels the dialog and makes no other
 * change.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class VerifyEnterAmountListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	VerifyEnterAmountListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
