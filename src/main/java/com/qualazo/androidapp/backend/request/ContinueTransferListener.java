/*
 * Handles the positive button of the cutoff-time warning: after closing the dialog it calls
 * continueTransfer on the TransferTask that produced the warning.
 */
package com.qualazo.androidapp.backend.request;

import android.content.DialogInterface;

final class ContinueTransferListener implements DialogInterface.OnClickListener {
	
	final TransferResultHandler handler;
	
	ContinueTransferListener(final TransferResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		// Continue with the transfer
		handler.controller.continueTransfer();
	}
	
}
