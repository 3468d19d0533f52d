/*
 * Runs when the user confirms closing the application from the help menu. After closing the
 * dialog, it starts BBTCloseActivity if the session is logged in, otherwise LogonActivity. Both
 * are started with "close" set to true and CLEAR_TOP set. The target activity decides how to act
 * on the "close" extra.
 */
package com.qualazo.androidapp.activity.help;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTCloseActivity;
import com.qualazo.androidapp.activity.LogonActivity;
import com.qualazo.androidapp.session.Session;

final class HelpOptionExitListener implements DialogInterface.OnClickListener {
	
	final HelpOptionActivity helpOptionActivity;
	
	HelpOptionExitListener(final HelpOptionActivity helpOptionActivity) {
		this.helpOptionActivity = helpOptionActivity;
	}


	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	if (Session.isLoggedIn()) {
		
		final Intent closeIntent = new Intent(helpOptionActivity, BBTCloseActivity.class);
		closeIntent.putExtra("close", true);
		helpOptionActivity.startActivity(closeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
	else{
	final Intent logonIntent = new Intent(helpOptionActivity, LogonActivity.class);
		logonIntent.putExtra("close", true);
		helpOptionActivity.startActivity(logonIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
	}

}
