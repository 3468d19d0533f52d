package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

/**
 * This class dismisses the current dialog of the payment confirmation screen.
 * 
 *
 */
final class PaymentConfirmationCancelListener implements DialogInterface.OnClickListener {
	final PaymentConfirmationActivity activity;

	PaymentConfirmationCancelListener(final PaymentConfirmationActivity payConfirmationActivity) {
		activity = payConfirmationActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// Only the dialog closes; the confirmation screen stays open, unlike
		// PaymentConfirmationFinishListener.
		dialog.cancel();
	}
}
