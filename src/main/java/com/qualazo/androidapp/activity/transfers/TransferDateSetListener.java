/*
 * Writes the date chosen in the transfer date picker back into the transfer screen's date field as
 * month/day/year text.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TransferDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final TransferActivity activity;

    TransferDateSetListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final DatePicker view, final int year,
                                final int monthOfYear, final int dayOfMonth) {
        // Picker months count from zero: month 2 and day 7 become "3/7/" followed by the year,
        // without zero padding. TransferDateTouchListener parses this same form back.
        final String newDate = String.valueOf(monthOfYear + 1) + "/"
                + String.valueOf(dayOfMonth) + "/" + String.valueOf(year);
        activity.transferDateView.setText(newDate);

    }
}
