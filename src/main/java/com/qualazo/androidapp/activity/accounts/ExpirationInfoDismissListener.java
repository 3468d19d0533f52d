/*
 * Neutral OK handler for the expiration info alert from ExpirationInfoClickListener; it cancels
 * that dialog and does nothing else.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class ExpirationInfoDismissListener implements DialogInterface.OnClickListener {

	final ExpirationInfoClickListener owner;

	ExpirationInfoDismissListener(ExpirationInfoClickListener clickListener) {
		owner = clickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
