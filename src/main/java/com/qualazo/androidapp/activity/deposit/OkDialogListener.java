/*
 * Button handler for a CustomCameraActivity dialog; pressing OK cancels the dialog and nothing
 * more.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.DialogInterface;

final class OkDialogListener implements DialogInterface.OnClickListener {

	final CustomCameraActivity activity;

	OkDialogListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
