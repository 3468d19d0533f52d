/*
 * Receives the date chosen in either transaction search picker and writes it back as M/D/YYYY
 * text, to startDate when the activity's pickingStart flag is set and to endDate otherwise.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TransactionDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TransactionSearchActivity activity;

    TransactionDateSetListener(TransactionSearchActivity activity) {
        this.activity = activity;
    }

    public final void onDateSet(
            DatePicker view,
            int year,
            int monthOfYear,
            int dayOfMonth) {
        if (this.activity.pickingStart) {
            // monthOfYear is zero-based, so March 7, 2024 arrives as (2024, 2, 7) and is written
            // "3/7/2024" with no zero padding, the form the touch listeners parse again.
            String dateStr = new StringBuilder()
                    .append(monthOfYear + 1)
                    .append("/")
                    .append(dayOfMonth)
                    .append("/")
                    .append(year).toString();
            this.activity.startDate.setText(dateStr);
            
        } else {
            String dateStr = new StringBuilder()
                    .append(monthOfYear + 1)
                    .append("/")
                    .append(dayOfMonth)
                    .append("/")
                    .append(year).toString();
            this.activity.endDate.setText(dateStr);
            
        }
    }
}
