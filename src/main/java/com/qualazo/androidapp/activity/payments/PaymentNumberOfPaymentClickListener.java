package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.view.View;

/**
 * This class activates and displays NumberOfPaymentActivity screen on
 * OnClickListener of add number of payment button of payment screen.
 * 
 * 
 */

final class PaymentNumberOfPaymentClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PaymentNumberOfPaymentClickListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, NumberOfPaymentActivity.class);
		// Request code 501 keeps the count result apart from frequency (500), payee (100) and
		// account (101).
		activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 501);
	}
}
