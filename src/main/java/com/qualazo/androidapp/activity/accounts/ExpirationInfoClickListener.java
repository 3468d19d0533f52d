/*
 * Builds and shows an alert in CheckCardActivity that explains card expiration, choosing one of
 * two messages by a flag fixed at construction. Each branch also records its own trackState page
 * name with the same section strings. The OK button is wired to ExpirationInfoDismissListener,
 * which cancels the alert.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.view.View;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;

final class ExpirationInfoClickListener implements View.OnClickListener {

	final CheckCardActivity activity;
	private final boolean isInvalidAddress;

	ExpirationInfoClickListener(CheckCardActivity parentActivity, boolean invalidAddress) {
		activity = parentActivity;
		isInvalidAddress = invalidAddress;
	}

	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.expiration_info_title));
		// True selects the invalid-address text and state; false selects the replacement-card text
		// and state.
		if (isInvalidAddress) {
			builder.setMessage(activity.getString(R.string.expiration_invalid_address_info));
			BBTApplication.trackState("Account Maintenance | Invalid Address on File", 
					"Account Information",
					"Account Maintenance", 
					"Card Maintenance Information", 
					"",
					"");
		}
		else {
			builder.setMessage(activity.getString(R.string.expiration_replacement_info));
			BBTApplication.trackState("Account Maintenance | Replacement Card to be Sent", 
					"Account Information",
					"Account Maintenance", 
					"Card Maintenance Information", 
					"",
					"");
		}
		// A new dismiss listener is made on each click, so no dialog state is kept between clicks.
		builder.setNeutralButton(activity.getString(R.string.ok_button), new ExpirationInfoDismissListener(this));
		builder.show();
	}
}
