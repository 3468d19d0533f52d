/*
 * Handler for a DepositCheckActivity alert button; it cancels the dialog and does nothing else
 * with the activity.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class ImageMissingAlertListener implements DialogInterface.OnClickListener {

	final DepositCheckActivity activity;

	ImageMissingAlertListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
