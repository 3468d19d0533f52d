/*
 * Handles a dialog button by cancelling the dialog and then starting BBTCloseActivity from the
 * owning PaymentOptionActivity with the "close" extra set to true.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTCloseActivity;

final class CloseAfterCancelListener implements DialogInterface.OnClickListener{
	final  PaymentOptionActivity activity;
	CloseAfterCancelListener(PaymentOptionActivity paymentOptionActivity){
		this.activity = paymentOptionActivity;
	}
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		Intent intent = new Intent(this.activity, BBTCloseActivity.class);
		intent.putExtra("close", true);
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above a BBTCloseActivity already in the
		// task and delivers the intent to it, instead of stacking a new copy.
		this.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
