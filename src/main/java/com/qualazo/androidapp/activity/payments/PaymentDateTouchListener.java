/*
 * Opens the payment date picker on touch, set to the date currently shown. It parses the send-on
 * text as month/day/year into PaymentActivity's month, day and year fields, then asks the activity
 * to show its DATE_DIALOG.
 */
package com.qualazo.androidapp.activity.payments;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

/**
 * This class is triggered onTouch of date touch view of PaymentActivity. This
 * initializes date picker dialog with selected date.
 * 
 * 
 */

final class PaymentDateTouchListener implements View.OnTouchListener {
	final PaymentActivity activity;

	PaymentDateTouchListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only ACTION_DOWN opens the dialog, so one tap opens it once. Returning false in every
		// case leaves the event to the view's own handling.
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		try {
			final String sendOnDate = activity.sendOnDateView.getText().toString();
			// A month written as 3 is stored as 2, because the picker counts months from zero. The
			// day is the text between the first and second slash, and the year is everything after
			// the second slash.
			activity.month = Integer.parseInt(sendOnDate.substring(0, sendOnDate.indexOf("/"))) - 1;
			final String dayYear = sendOnDate.substring(sendOnDate.indexOf("/") + 1);
			activity.day = Integer.parseInt(dayYear.substring(0, dayYear.indexOf("/")));
			final String year = dayYear.substring(dayYear.indexOf("/") + 1);
			activity.year = Integer.parseInt(year.substring(0, year.length()));
			activity.showDialog(PaymentActivity.DATE_DIALOG);
		} catch (final NumberFormatException nfe) {
			// Any part that is not a number ends here, and the picker is not shown.
			Dialogs.showErrorMessage(activity, activity.getString(R.string.general_error_info), true);
		}
		return false;
	}
}
