package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.view.View;

/**
 * This class activates and displays Frequency list screen on OnClickListener of
 * add frequency button of Create payment screen.
 * 
 * 
 */

final class PaymentAddFrequencyClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PaymentAddFrequencyClickListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, FrequencyListActivity.class);
		// Both flags false mark a new, non-transfer payment. Code 500 is shared with the edit
		// listener.
		intent.putExtra("isEditPayment", false);
		intent.putExtra("isTransfer", false);
		activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 500);
	}
}
