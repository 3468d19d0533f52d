/*
 * Calls the ssf_contact_no number from AccountDetailsActivity when its link is clicked, after
 * setting the link colour.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class SsfCallClickListener implements View.OnClickListener {

	final AccountDetailsActivity activity;
	private final TextView linkView;

	SsfCallClickListener(AccountDetailsActivity parentActivity, final TextView text) {
		activity = parentActivity;
		linkView = text;
	}

	public final void onClick(View view) {
		linkView.setLinkTextColor(Color.rgb(187, 51, 65));
		Intent i = new Intent(Intent.ACTION_CALL);
		// Only "+" is prefixed, so the resource string must hold the full number including its
		// country code.
		i.setData(Uri.parse("tel:"
				+ "+"
				+ activity.getString(R.string.ssf_contact_no)));
		activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

	}
}
