/*
 * Opens the end date picker when the end date field is touched, seeding it from the field's
 * M/D/YYYY text. It clears pickingStart so TransactionDateSetListener writes the chosen date to
 * endDate, and shows the general error if a part is not a number.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class EndDateTouchListener implements View.OnTouchListener {
    final TransactionSearchActivity activity;

    EndDateTouchListener(TransactionSearchActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Only touch-down acts; returning false on every event leaves the view's own touch
        // handling in place.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        try {
            this.activity.pickingStart = false;
            String endDateNumbers = this.activity.endDate.getText().toString();
            // Months are stored zero-based for the picker: "3/7/2024" gives month 2, then day 7
            // and year 2024 from the parts after each slash.
            this.activity.month = Integer.parseInt(
                    endDateNumbers.substring(0, endDateNumbers.indexOf("/"))) - 1;
            endDateNumbers = endDateNumbers.substring(endDateNumbers.indexOf("/") + 1);
            this.activity.day = Integer.parseInt(endDateNumbers.substring(0, endDateNumbers.indexOf("/")));
            endDateNumbers = endDateNumbers.substring(endDateNumbers.indexOf("/") + 1);
            this.activity.year = Integer.parseInt(endDateNumbers.substring(0, endDateNumbers.length()));
            this.activity.showDialog(TransactionSearchActivity.END_DATE_DIALOG);
        } catch (NumberFormatException nfe) {
            Dialogs.showErrorMessage(
                    this.activity,
                    this.activity.getString(R.string.general_error_info),
                    true);
        }
        return false;
    }
}
