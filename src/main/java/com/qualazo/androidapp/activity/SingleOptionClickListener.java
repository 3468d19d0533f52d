/*
 * Dialog click listener that cancels the dialog, then navigates the held activity with the option
 * string at the clicked position.
 */
package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

final class SingleOptionClickListener implements DialogInterface.OnClickListener {
	final BBTBaseActivity activity;

	private final String[] options;

	SingleOptionClickListener(final BBTBaseActivity activity, final String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		BBTBaseActivity.handleNavigation(this.activity, this.options[which]);
	}
}
