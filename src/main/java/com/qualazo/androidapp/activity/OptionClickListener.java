package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

final class OptionClickListener implements DialogInterface.OnClickListener {
	final BBTBaseActivity activity;

	private final String[] options;

	OptionClickListener(final BBTBaseActivity activity, final String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		if (which == 3) {
			this.activity.onOptionSelected("Log off Kba");
		} else {
			this.activity.onOptionSelected(this.options[which]);
		}

	}
}
