/*
 * Expands or collapses a group of four text views in AccountDetailsActivity as a compound button
 * toggles, and applies or clears the background of the surrounding layout to match.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class DepositToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	final AccountDetailsActivity activity;

	private final RelativeLayout layout;
	/**
	 * The four views are always toggled together; the constructor takes them in the order ssf
	 * info, ssf number, is info, is number.
	 */
	private final TextView ssfInfoView;
	private final TextView ssfNumberView;
	private final TextView isInfoView;
	private final TextView isNumberView; 

	DepositToggleListener(AccountDetailsActivity parentActivity, final RelativeLayout relLayout,
			final TextView ssfInfo, final TextView ssfNumber, final TextView isInfo, final TextView isNumber) {
		activity = parentActivity;
		layout = relLayout;
		ssfInfoView =ssfInfo;
		ssfNumberView =ssfNumber;
		isInfoView =isInfo;
		isNumberView =isNumber;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Checked makes all four visible and applies the title background; unchecked uses GONE so
		// the views take no space, and 0 removes the background.
		if (isChecked) {
			layout.setBackgroundResource(R.layout.deposit_title_background);
			ssfInfoView.setVisibility(View.VISIBLE);
			ssfNumberView.setVisibility(View.VISIBLE);
			isInfoView.setVisibility(View.VISIBLE);
			isNumberView.setVisibility(View.VISIBLE);
		}
		else {
			layout.setBackgroundResource(0);
			ssfInfoView.setVisibility(View.GONE);
			ssfNumberView.setVisibility(View.GONE);
			isInfoView.setVisibility(View.GONE);
			isNumberView.setVisibility(View.GONE);
		}
	}
}
