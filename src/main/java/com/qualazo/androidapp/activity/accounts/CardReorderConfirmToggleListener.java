/*
 * Shows or hides the title view of CardReorderConfirmActivity as a compound button toggles, and
 * changes the layout's background in the same step so the two always match.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class CardReorderConfirmToggleListener implements
CompoundButton.OnCheckedChangeListener {

	final CardReorderConfirmActivity activity;

	private final RelativeLayout layout;
	private final TextView titleView;

	CardReorderConfirmToggleListener(CardReorderConfirmActivity parentActivity, final RelativeLayout relLayout,
			final TextView text) {
		activity = parentActivity;
		layout = relLayout;
		titleView = text;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			layout.setBackgroundResource(R.layout.deposit_title_background);
			titleView.setVisibility(View.VISIBLE);
		} else {
			// A resource id of 0 removes the background, undoing what the checked branch applied,
			// and GONE frees the title's space.
			titleView.setVisibility(View.GONE);
			layout.setBackgroundResource(0);
		}
	}
}
