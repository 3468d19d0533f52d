/*
 * Checks the payment count typed in NumberOfPaymentActivity when its OK button is pressed. An
 * empty count or one below two cancels the dialog and shows an error. A valid count is sent back
 * to the calling screen in a result intent, with the no-end-date flag set to false, and the
 * activity then finishes.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

/**
 * This class is triggered onClick of OK button in NumberOfPaymentActivity. This
 * validates number of payment and returns to the payment create screen.
 * 
 * 
 */

final class NumberOfPaymentOkListener implements DialogInterface.OnClickListener {
	final NumberOfPaymentActivity activity;

	NumberOfPaymentOkListener(final NumberOfPaymentActivity numberOfPaymentActivity) {
		activity = numberOfPaymentActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, final int whichButton) {
		// The empty check runs first, so parseInt is only reached when there is text. For example,
		// "1" is rejected and "2" is accepted.
		if (activity.countInput.getText().toString().equalsIgnoreCase("")
				|| (Integer.parseInt(activity.countInput.getText().toString()) < 2)) {
			dialog.cancel();
			Dialogs.showErrorMessage(activity, activity.getString(R.string.invalid_number_of_payment_selected), true);
		} else {
			final Intent intent = new Intent();
			intent.putExtra("isNoEndDate", false);
			// The raw text of the input is sent, not the parsed number.
			intent.putExtra("noOfPaymentValue", activity.countInput.getText());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
