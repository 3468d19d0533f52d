/*
 * On a press in the search to-date field, parses its month/day/year text into the search screen's
 * shared date fields and opens date dialog 2. If a part is not a number, the general error message
 * is shown.
 */
package com.qualazo.androidapp.activity.transfers;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class SearchToDateTouchListener implements View.OnTouchListener {

    private final SearchTransferActivity activity;

    SearchToDateTouchListener(final SearchTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Acts on the initial press only and returns false, so the view's own touch handling still
        // runs.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        try {
            int curMonth;
            int curDay;
            int curYear;
            String currentDate;
            // False marks the to-date as the field being edited; the from-date listener writes the
            // same searchMonth, searchDay and searchYear fields.
            activity.isFromDate = false;
            currentDate = activity.toDateView.getText().toString();
            curMonth = Integer.parseInt(currentDate.substring(0, currentDate.indexOf("/")));
            // Picker months start at zero, so text month 12 is stored as 11, while the day and
            // year are kept as written.
            activity.searchMonth = curMonth - 1;
            currentDate = currentDate.substring(currentDate.indexOf("/") + 1);
            curDay = Integer.parseInt(currentDate.substring(0, currentDate.indexOf("/")));
            activity.searchDay = curDay;
            curYear = Integer.parseInt(
                    currentDate.substring(currentDate.indexOf("/") + 1, currentDate.length()));
            activity.searchYear = curYear;
            // Dialog id 2 belongs to the to-date; id 1 to the from-date.
            activity.showDialog(2);
        } catch (final NumberFormatException nfEx) {
            Dialogs.showErrorMessage(activity,
                    activity.getString(R.string.general_error_info), true);
        }
        return false;
    }
}
