/*
 * Handles a tap on the privacy notice link of the logon screen. It recolors the link and opens the
 * notice address with an ACTION_VIEW intent.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

final class PrivacyNoticeClickListener implements View.OnClickListener {
	
	final LogonActivity activity;
	
	PrivacyNoticeClickListener(LogonActivity activity) {
		
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View v) {

    	activity.privacyNoticeView.setLinkTextColor(Color.parseColor("#990033"));

        Intent privacyNotice = new Intent(Intent.ACTION_VIEW);

        privacyNotice.setData(Uri.parse("http://"+activity.getString(R.string.privacy_notice_value)));

        activity.startActivity(privacyNotice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

	}
}
