/*
 * Toggles the check box it holds on every click, letting another view of
 * DepositConfirmationActivity serve as that box's tap target.
 */
package com.qualazo.androidapp.activity.deposit;

import android.view.View;
import android.widget.CheckBox;

final class CheckRowClickListener implements View.OnClickListener {

	final DepositConfirmationActivity activity;
	private final CheckBox checkBox;

	CheckRowClickListener(DepositConfirmationActivity parentActivity, final CheckBox box) {
		activity = parentActivity;
		checkBox = box;
	}

	public final void onClick(View view) {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
