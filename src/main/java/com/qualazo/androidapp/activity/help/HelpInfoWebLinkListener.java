/*
 * Runs when the contact-site dialog is confirmed. It marks the online link with a red shade,
 * closes the dialog, and opens the site in an app that can view it.
 */
package com.qualazo.androidapp.activity.help;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.qualazo.androidapp.activity.R;

final class HelpInfoWebLinkListener implements DialogInterface.OnClickListener {
	
	final HelpInfoContactListener contactListener;
	
	HelpInfoWebLinkListener(final HelpInfoContactListener contactListener) {
		this.contactListener = contactListener;
	}


	public final void onClick(final DialogInterface dialog, final int which) {
		contactListener.helpInfo.onlineContactValue.setLinkTextColor(Color.rgb(187, 51, 65));
		dialog.cancel();
		
		final Intent webIntent = new Intent(Intent.ACTION_VIEW);	
		webIntent.setData(Uri.parse("http://" + contactListener.helpInfo.getString(R.string.contact_online_value)));
		contactListener.helpInfo.startActivity(webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));	
	}
	
}
