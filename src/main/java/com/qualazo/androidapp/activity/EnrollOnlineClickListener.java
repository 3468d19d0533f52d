/*
 * Handles a tap on the enroll-online link on the logon screen. It recolors the link, reports an
 * analytics state, and then opens the enrollment address through an ACTION_VIEW intent for the
 * system to route.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

final class EnrollOnlineClickListener implements View.OnClickListener {

	final LogonActivity activity;
	
	EnrollOnlineClickListener(LogonActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
        activity.enrollOnlineView.setLinkTextColor(Color.parseColor("#990033"));
        BBTApplication.trackState("Enroll", "Login-Logoff", "Login-Logoff", "Login-Logoff","","");
		Intent enrollOnline = new Intent(Intent.ACTION_VIEW);

		enrollOnline.setData(Uri.parse("https://"+activity.getString(R.string.enroll_online_value)));

        activity.startActivity(enrollOnline.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
