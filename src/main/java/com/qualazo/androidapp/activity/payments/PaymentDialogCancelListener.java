package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

/**
 * This class is called on cancel of dialog. This is to dismiss current dialog.
 * 
 * 
 */
final class PaymentDialogCancelListener implements DialogInterface.OnClickListener {
	final PaymentActivity activity;

	PaymentDialogCancelListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onClick(final android.content.DialogInterface dialog, final int whichButton) {
		// Only the dialog closes; the payment screen is left unchanged.
		dialog.cancel();
	}
}
