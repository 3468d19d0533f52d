/*
 * Cancel button handler for the transaction search dialog built by TransactionSearchClickListener;
 * clicking it only cancels that dialog.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final TransactionSearchClickListener owner;
	CancelDialogListener(TransactionSearchClickListener clickListener) {
		owner = clickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
