/*
 * Handles the OK button of the transfer-cancelled dialog raised for code 13 by
 * TransferResultHandler. It closes the dialog, then asks the shared AccountListLoader to fetch the
 * transfer account list again, passing an empty extra value.
 */
package com.qualazo.androidapp.backend.request;

import android.content.DialogInterface;

import com.qualazo.androidapp.callback.PairSender;

final class TransferRetryListener implements DialogInterface.OnClickListener {
	
	final TransferResultHandler handler;
	
	TransferRetryListener(final TransferResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		// Reload the transfer account list
		final PairSender requester = AccountListLoader.getInstance();
		requester.loadAccounts(handler.controller.context, "getAccListForTransfer", "");
	}
	
}
