/*
 * Dialog button handler for PaymentDetailsActivity whose only action is cancelling the clicked
 * dialog, which closes it and fires any cancel listener set on it.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

final class DismissPaymentDialogListener implements DialogInterface.OnClickListener{
	final PaymentDetailsActivity activity;
	DismissPaymentDialogListener(PaymentDetailsActivity paymentDetailsActivity){
		this.activity = paymentDetailsActivity;
	}
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
