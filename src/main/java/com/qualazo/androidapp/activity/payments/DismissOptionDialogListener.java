/*
 * Dialog button handler for PaymentOptionActivity whose only action is cancelling the clicked
 * dialog, which closes it and fires any cancel listener set on it.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

final class DismissOptionDialogListener implements DialogInterface.OnClickListener{
	
	final PaymentOptionActivity activity;
	DismissOptionDialogListener(PaymentOptionActivity paymentOptionActivity){
		this.activity = paymentOptionActivity;
	}
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
	
}
