/*
 * Opens the deposit account chooser with the activity's account names and balances, and expects a
 * result under request code 601.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.Intent;
import android.view.View;

final class AccountSelectClickListener implements View.OnClickListener {

	final DepositCheckActivity activity;

	AccountSelectClickListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, DepositAccountListActivity.class);
		intent.putExtra("AccountList", activity.accountNames);
		intent.putExtra("BalanceList", activity.accountBalances);
		// With CLEAR_TOP, if a chooser is already in the task, the activities above it are cleared
		// rather than a second chooser being stacked.
		activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 601);
	}
}
