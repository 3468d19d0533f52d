/*
 * Dialog button handler for CheckCardActivity that only dismisses its dialog, whichever item was
 * pressed.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final CheckCardActivity activity;

	DismissDialogListener(CheckCardActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(DialogInterface dialog, int item) {
		dialog.dismiss();
	}
}
