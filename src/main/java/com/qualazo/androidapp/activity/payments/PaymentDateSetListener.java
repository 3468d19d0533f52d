package com.qualazo.androidapp.activity.payments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * This class is triggered onDateSet in DatePicker dialog of PaymentActivity.
 * This is to set date selected in DatePicker to respective view.
 * 
 * 
 */

final class PaymentDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PaymentActivity activity;

	PaymentDateSetListener(final PaymentActivity paymentActivity) {
		activity = paymentActivity;
	}

	@Override
	public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
		// DatePicker months are zero-based, hence the +1. Fields are not zero-padded: month index
		// 2 and day 7 give "3/7/" followed by the year.
		final StringBuilder sendOnDate = new StringBuilder(String.valueOf(month + 1)).append("/").append(
				String.valueOf(day)).append("/").append(String.valueOf(year));
		activity.sendOnDateView.setText(sendOnDate.toString());
	}
}
