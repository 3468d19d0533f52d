/*
 * Check-change listener that expands or collapses a summary text under a layout. Checking gives
 * the layout a highlight background and shows the summary; unchecking hides the summary and
 * removes the background.
 */
package com.qualazo.androidapp.activity.deposit;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class ImportantChangedListener implements CompoundButton.OnCheckedChangeListener {
    final DepositConfirmationActivity activity;
    private final RelativeLayout layout;
    private final TextView summaryView;

    ImportantChangedListener(
            DepositConfirmationActivity activity,
            RelativeLayout layout,
            TextView summaryView) {
        this.activity = activity;
        this.layout = layout;
        this.summaryView = summaryView;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE, unlike INVISIBLE, takes the summary out of layout, so the area shrinks back when
        // unchecked.
        if (isChecked) {
            // Show the summary and highlight the title
            layout.setBackgroundResource(R.layout.deposit_title_background);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            // Collapse
            summaryView.setVisibility(View.GONE);
            // Resource id 0 clears the background instead of setting one.
            layout.setBackgroundResource(0);
        }
    }
}
