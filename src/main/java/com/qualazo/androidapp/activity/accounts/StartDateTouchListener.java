/*
 * Opens the start date picker when the start date field is touched, seeding it from the field's
 * M/D/YYYY text. It sets pickingStart so TransactionDateSetListener writes the chosen date to
 * startDate, and shows the general error if a part is not a number.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class StartDateTouchListener implements View.OnTouchListener {
    final TransactionSearchActivity activity;

    StartDateTouchListener(TransactionSearchActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Only touch-down acts; returning false on every event leaves the view's own touch
        // handling in place.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        try {
            this.activity.pickingStart = true;
            String startDateNumbers = this.activity.startDate.getText().toString();
            // The month is stored zero-based, as the picker expects: "12/25/2023" gives month 11,
            // then day 25 and year 2023 from the parts after each slash.
            this.activity.month = Integer.parseInt(
                    startDateNumbers.substring(0, startDateNumbers.indexOf("/"))) - 1;
            startDateNumbers = startDateNumbers.substring(startDateNumbers.indexOf("/") + 1);
            this.activity.day = Integer.parseInt(startDateNumbers.substring(0, startDateNumbers.indexOf("/")));
            startDateNumbers = startDateNumbers.substring(startDateNumbers.indexOf("/") + 1);
            this.activity.year = Integer.parseInt(startDateNumbers.substring(0, startDateNumbers.length()));
            // The picker is built in onCreateDialog from the year, month and day just stored.
            this.activity.showDialog(TransactionSearchActivity.START_DATE_DIALOG);
        } catch (NumberFormatException nfe) {
            Dialogs.showErrorMessage(
                    this.activity,
                    this.activity.getString(R.string.general_error_info),
                    true);
        }
        return false;
    }
}
