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
		// Position 3 always navigates as "Log off Kba", whatever its label. Every other position
		// indexes options directly.
		if (which == 3) {
			BBTBaseActivity.handleNavigation(this.activity, "Log off Kba");
		} else {
			BBTBaseActivity.handleNavigation(this.activity, this.options[which]);
		}

	}
}
