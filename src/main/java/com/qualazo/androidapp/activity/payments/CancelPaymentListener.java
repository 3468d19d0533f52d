/*
 * Cancels a payment from a dialog button. It logs a tracking event, builds a BookInfo from the
 * owning PaymentDetailsActivity's detailsBundle, and hands that BookInfo and the activity to the
 * PaymentSubmitter singleton's cancelPayment.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.DialogInterface;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.callback.StateCallback;
import com.qualazo.androidapp.backend.request.PaymentSubmitter;
import com.qualazo.androidapp.model.BookInfo;

final class CancelPaymentListener implements DialogInterface.OnClickListener{
	final PaymentDetailsActivity activity;
	CancelPaymentListener(PaymentDetailsActivity paymentDetailsActivity){
		this.activity = paymentDetailsActivity;
	}
	public final void onClick(DialogInterface dialog, int whichButton) {
		BBTApplication.trackState("Cancel Payment Attempt", "Bill Pay", "Bill Pay Transactions", "Edit Payments", "event24", "Transaction Starts");
		StateCallback callback = PaymentSubmitter.getInstance();
		BookInfo bookInfo = new BookInfo();
		// Bundle.getString gives null for a missing key and getBoolean gives false, so an
		// incomplete detailsBundle still reaches cancelPayment, with null ids or a non-recurring
		// flag.
		bookInfo.setPayeeId(this.activity.detailsBundle.getString("payeeId"));
		bookInfo.setPaymentId(this.activity.detailsBundle.getString("paymentId"));
		bookInfo.setRecurring(this.activity.detailsBundle.getBoolean("isRecurring"));
		bookInfo.setRecurrRefId(this.activity.detailsBundle.getString("recurrrefID"));
		callback.cancelPayment(bookInfo, this.activity);
	}
}
