/*
 * Click handler for CheckCardActivity that only delegates to its static
 * showDesignCardLogoffDialog, passing the activity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.View;

final class CheckCardRefreshClickListener implements View.OnClickListener {

	final CheckCardActivity activity;

	CheckCardRefreshClickListener(CheckCardActivity parentActivity) {
		activity = parentActivity;

	}

	public final void onClick(View view) {
		CheckCardActivity.showDesignCardLogoffDialog(activity);
	}
}
