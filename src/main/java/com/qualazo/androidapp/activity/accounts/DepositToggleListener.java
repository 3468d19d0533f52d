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
	private final TextView labelOne;
	private final TextView labelTwo;
	private final TextView labelThree;
	private final TextView labelFour; 

	DepositToggleListener(AccountDetailsActivity parentActivity, final RelativeLayout relLayout,
			final TextView label1, final TextView label2, final TextView label3, final TextView label4) {
		activity = parentActivity;
		layout = relLayout;
		labelOne =label1;
		labelTwo =label2;
		labelThree =label3;
		labelFour =label4;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			layout.setBackgroundResource(R.layout.deposit_title_background);
			labelOne.setVisibility(View.VISIBLE);
			labelTwo.setVisibility(View.VISIBLE);
			labelThree.setVisibility(View.VISIBLE);
			labelFour.setVisibility(View.VISIBLE);
		}
		else {
			layout.setBackgroundResource(0);
			labelOne.setVisibility(View.GONE);
			labelTwo.setVisibility(View.GONE);
			labelThree.setVisibility(View.GONE);
			labelFour.setVisibility(View.GONE);
		}
	}
}
