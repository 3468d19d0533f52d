/*
 * Button handler for a DepositCheckActivity alert; pressing it just cancels the dialog, closing it
 * without further action.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class EnterAmountAlertListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	EnterAmountAlertListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
