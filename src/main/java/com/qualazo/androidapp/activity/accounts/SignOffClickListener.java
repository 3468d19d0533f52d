/*
 * Handles the sign-off dialog button in CheckCardActivity. It dismisses the dialog, cancels the
 * application's timeout, starts BBTCloseActivity with "signoff" set to true, then opens the
 * design_card_online_value address with ACTION_VIEW.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qualazo.androidapp.activity.BBTCloseActivity;
import com.qualazo.androidapp.activity.R;

final class SignOffClickListener implements DialogInterface.OnClickListener {

	final CheckCardActivity activity;

	SignOffClickListener(CheckCardActivity parentActivity) {
		activity = parentActivity;

	}

	public final void onClick(DialogInterface dialog, int item) {
		dialog.dismiss();
		activity.getBbtApplication().cancelTimeout();
		Intent intent = new Intent(activity,
				BBTCloseActivity.class);
		intent.putExtra("signoff", true);
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("http://"
				+ activity.getString(R.string.design_card_online_value)));
		activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}


}
