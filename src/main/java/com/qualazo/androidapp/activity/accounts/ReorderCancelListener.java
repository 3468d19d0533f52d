/*
 * Cancel button handler for the reorder option list shown by ReorderOptionClickListener; it only
 * cancels that dialog.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;

final class ReorderCancelListener implements DialogInterface.OnClickListener {
	
	final ReorderOptionClickListener owner; 
	
	ReorderCancelListener(ReorderOptionClickListener clickListener) {
		owner = clickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
