/*
 * On a press in the transfer date field, parses its month/day/year text into the transfer screen's
 * date fields and opens date dialog 4. Non-numeric parts show the general error instead.
 */
package com.qualazo.androidapp.activity.transfers;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class TransferDateTouchListener implements View.OnTouchListener {

    private final TransferActivity activity;

    TransferDateTouchListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Handles only the initial press; returning false keeps normal touch processing.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        try {
            int curMonth;
            int curDay;
            int curYear;
            String currentDate;
            currentDate = activity.transferDateView.getText().toString();
            // Text before the first slash is the month. For month 10, dateMonth becomes 9, since
            // the picker counts months from zero.
            curMonth = Integer.parseInt(currentDate.substring(0, currentDate
                    .indexOf("/")));
            activity.dateMonth = curMonth - 1;
            // Drops the month and its slash, leaving day/year; the day is the text before the next
            // slash and the year is what follows it.
            currentDate = currentDate.substring(currentDate.indexOf("/") + 1);
            curDay = Integer.parseInt(currentDate.substring(0, currentDate.indexOf("/")));
            activity.dateDay = curDay;
            curYear = Integer.parseInt(currentDate.substring(currentDate
                    .indexOf("/") + 1, currentDate.length()));
            activity.dateYear = curYear;
            // Dialog id 4 is the transfer date picker. By this point dateMonth, dateDay and
            // dateYear are already set.
            activity.showDialog(4);
        } catch (final NumberFormatException nfEx) {
            Dialogs.showErrorMessage(activity,
                    activity.getString(R.string.general_error_info), true);
        }
        return false;
    }
}
