/*
 * Click handler that flips the check box it was built with, so a tap on the view it is attached to
 * toggles that box.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.View;
import android.widget.CheckBox;

final class AmaInfoClickListener implements View.OnClickListener {

	final AccountDetailsActivity activity;
	private final CheckBox checkBox;

	AmaInfoClickListener(AccountDetailsActivity parentActivity, final CheckBox box) {
		activity = parentActivity;
		checkBox = box;
	}

	public final void onClick(View view) {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
