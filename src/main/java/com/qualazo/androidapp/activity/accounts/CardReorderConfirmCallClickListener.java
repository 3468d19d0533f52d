/*
 * Places a phone call to the card reorder number from CardReorderConfirmActivity when its link is
 * clicked, first setting the link colour.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class CardReorderConfirmCallClickListener implements View.OnClickListener {

	final CardReorderConfirmActivity activity;
	private final TextView linkView;

	CardReorderConfirmCallClickListener(CardReorderConfirmActivity parentActivity, final TextView text) {
		activity = parentActivity;
		linkView = text;
	}

	public final void onClick(View view) {
		linkView.setLinkTextColor(Color.rgb(187, 51, 65));
		// ACTION_CALL dials without showing the dialer, so the call permission is required; the
		// number is "tel:+1-" followed by the check_card_call_no string.
		Intent i = new Intent(Intent.ACTION_CALL);
		i.setData(Uri.parse("tel:"
				+ "+1-"
				+ activity.getString(R.string.check_card_call_no)));
		activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
