package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.view.View;

/**
 * This class activates and displays PayeeListActivity screen on OnClickListener
 * of add payee button of payment screen.
 * 
 * 
 */

final class PaymentPayeeClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PaymentPayeeClickListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onClick(final View v) {
		// The earlier payee is cleared before the list opens. Request code 100 marks the payee
		// result.
		activity.payeeId = "";
		activity.payeeName = "";
		activity.payeeNameView.setText("");
		final Intent intent = new Intent(activity, PayeeListActivity.class);
		activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 100);
	}
}
