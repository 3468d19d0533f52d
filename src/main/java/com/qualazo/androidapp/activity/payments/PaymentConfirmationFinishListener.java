package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

/**
 * This class dismisses the dialog of the payment confirmation screen and
 * finishes current activity.
 * 
 * 
 */

final class PaymentConfirmationFinishListener implements DialogInterface.OnClickListener {
	final PaymentConfirmationActivity activity;

	PaymentConfirmationFinishListener(final PaymentConfirmationActivity paymentConfirmationActivity) {
		activity = paymentConfirmationActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// Closes the dialog, then the confirmation screen itself, returning to the screen beneath
		// it.
		dialog.cancel();
		activity.finish();
	}
}
