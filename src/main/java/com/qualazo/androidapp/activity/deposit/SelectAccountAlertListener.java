/*
 * Button handler for a DepositCheckActivity alert that simply cancels the dialog, returning the
 * user to the form.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class SelectAccountAlertListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	SelectAccountAlertListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
