/*
 * Opens TransactionSearchActivity for the option picked in the search dialog, passing the list
 * position as "index" along with the account nickname, id and type read from
 * AccountDetailsActivity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;
import android.content.Intent;

final class TransactionSearchOptionListener implements DialogInterface.OnClickListener {

	final TransactionSearchClickListener owner; 
	
	TransactionSearchOptionListener(TransactionSearchClickListener clickListener) {
		owner = clickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(owner.activity, TransactionSearchActivity.class);
		intent.putExtra("index", which);
		intent.putExtra("accountNickName", owner.activity.accountNickName);
		intent.putExtra("accountId", owner.activity.accountId);
		intent.putExtra("accountType", owner.activity.accountType);
		// With CLEAR_TOP, if TransactionSearchActivity is already in the task, the activities
		// above it are closed rather than another copy being stacked on top.
		owner.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

}
