/*
 * Receives result codes from TransferListLoader's worker thread. It first dismisses and clears the
 * loader's loading dialog, then either opens the screen that fits the loader's requestType or
 * shows the error text carried in msg.obj. Code 6 gets a non-cancelable message whatever the type.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.transfers.ScheduledTransferListActivity;
import com.qualazo.androidapp.activity.transfers.SearchTransferListActivity;
import com.qualazo.androidapp.activity.transfers.TransferListActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class TransferListHandler extends Handler{
	
	final TransferListLoader loader;
	
	TransferListHandler(final TransferListLoader loader){
		this.loader = loader;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Setting the field to null reopens the guard in loadTransfers and searchTransfers, which
		// start a new request only while dialog is null.
		loader.dialog.dismiss();
		loader.dialog = null;
		switch (msg.what) {
		case 1:
			// requestType 1 opens scheduled transfers with the due date read from the reply, 3
			// passes on the search form's accounts and dates, and any other type opens the plain
			// transfer list.
			if (loader.requestType == 1) {
				final Intent intent = new Intent(loader.context,
						ScheduledTransferListActivity.class);
				intent.putExtra("dueDate", loader.dueDate);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				loader.context.startActivity(intent);
			} else if (loader.requestType == 3) {
				final Intent intent = new Intent(loader.context,
						SearchTransferListActivity.class);
				intent.putExtra("transferFromAccountId",loader.form.getFromAccountId());
				intent.putExtra("frmAcctNickName",loader.form.getFromAccountNickName());
				intent.putExtra("transferToAccountId",loader.form.getToAccountId());
				intent.putExtra("toAcctNickName",loader.form.getToAccountNickName());
				intent.putExtra("startDate",loader.form.getStartDate());
				intent.putExtra("endDate",loader.form.getEndDate());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				loader.context.startActivity(intent);
			} else {
				final Intent intent = new Intent(loader.context,
						TransferListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				loader.context.startActivity(intent);
			}
			break;
		case 2:
			// Types 2 and 3 share the same dialog title; a type outside 1 to 3 falls back to a
			// plain cancelable error.
			if (loader.requestType == 1)
				Dialogs.showTitledError(loader.context, loader.context
						.getString(R.string.no_scheduled_transfers_tile), msg.obj.toString());
			else if (loader.requestType == 2)
				Dialogs.showTitledError(loader.context, loader.context
						.getString(R.string.no_transfer_history_tile), msg.obj.toString());
			else if (loader.requestType == 3)
				Dialogs.showTitledError(loader.context, loader.context
						.getString(R.string.no_transfer_history_tile), msg.obj.toString());
			else
				Dialogs.showErrorMessage(loader.context, msg.obj.toString(), true);
			break;	
		case 6:
			Dialogs.showNonCancelableMessage(loader.context, msg.obj.toString());
			break;
		
		}

	}
	
}
