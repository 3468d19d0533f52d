package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

/**
 * This class is triggered onClick of OK button of the no account dialog of
 * Create Payment screen. This is to dismiss dialog.
 * 
 * 
 */

final class PaymentNoAccountDialogListener implements DialogInterface.OnClickListener {

	final PaymentAccountClickListener listener;

	PaymentNoAccountDialogListener(final PaymentAccountClickListener paymentAccountClickListener) {
		listener = paymentAccountClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// Dismissing leaves the payment screen as it was; no account list is opened.
		dialog.cancel();
	}
}
