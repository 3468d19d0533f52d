/*
 * Handles a button on PaymentActivity dialogs by cancelling the dialog it is attached to, leaving
 * the activity open.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

/**
 * This class dismisses the current dialog of PaymentActivity.
 * 
 * 
 */
final class PaymentOtherDialogCancelListener implements DialogInterface.OnClickListener {
	final PaymentActivity activity;

	PaymentOtherDialogCancelListener(final PaymentActivity pymntActivity) {
		activity = pymntActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.cancel();
	}
}
