/*
 * Opens the account picker from the payment screen when accounts exist, and shows an information
 * dialog when there are none. The account name and balance arrays go to PaymentAccountListActivity
 * as extras. Its result comes back to PaymentActivity under request code 101.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.R;

/**
 * This class activates and displays Account list activity on onClick of select
 * account button in payment screen.
 * 
 * 
 */

final class PaymentAccountClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PaymentAccountClickListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.accountNames.length > 0) {
			// The shown account name and balance are cleared before the picker opens, so the old
			// choice is not on screen while a new one is being picked.
			activity.accountNameView.setText("");
			activity.balanceView.setText("");
			final Intent intent = new Intent(activity, PaymentAccountListActivity.class);
			intent.putExtra("AccountList", activity.accountNames);
			intent.putExtra("BalanceList", activity.accountBalances);
			activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 101);
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setPositiveButton(activity.getString(R.string.ok_button), new PaymentNoAccountDialogListener(this));
			builder.setMessage(activity.getString(R.string.payment_no_account_info)).show();
		}
	}
}
