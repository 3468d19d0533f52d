/*
 * Button handler for a CustomCameraActivity dialog whose one action is cancelling that dialog.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class InfoDialogListener implements DialogInterface.OnClickListener {

	final CustomCameraActivity activity;

	InfoDialogListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
