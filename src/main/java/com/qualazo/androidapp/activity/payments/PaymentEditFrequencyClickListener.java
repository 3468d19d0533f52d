package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.view.View;

/**
 * This class activates and displays Frequency list screen on OnClickListener of
 * add frequency button of payment edit screen.
 * 
 * 
 */

final class PaymentEditFrequencyClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PaymentEditFrequencyClickListener(PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(activity, FrequencyListActivity.class);
		// isEditPayment true marks the edit flow. Code 500 is the same as for creating, so results
		// arrive under one code.
		intent.putExtra("isEditPayment", true);
		intent.putExtra("isTransfer", false);
		activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 500);
	}
}
