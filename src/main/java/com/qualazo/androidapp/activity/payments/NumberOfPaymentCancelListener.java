package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

/**
 * This class is triggered onClick of Cancel button in NumberOfPaymentActivity.
 * This dismisses dialog.
 * 
 * 
 */

final class NumberOfPaymentCancelListener implements DialogInterface.OnClickListener {
	final NumberOfPaymentActivity activity;

	NumberOfPaymentCancelListener(final NumberOfPaymentActivity numberOfPaymentActivity) {
		activity = numberOfPaymentActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// Cancelling only closes the dialog; the activity stays open and no result is set.
		dialog.cancel();
	}
}
