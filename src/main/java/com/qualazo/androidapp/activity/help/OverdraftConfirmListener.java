/*
 * Runs when leaving for the overdraft web page is confirmed. A logged-in user is signed off first.
 * The page then opens in an app that can view it, whether or not a user was logged in. The
 * HelpInfo activity is reached through the account-link listener that created this one.
 */
package com.qualazo.androidapp.activity.help;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qualazo.androidapp.activity.BBTCloseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.session.Session;

final class OverdraftConfirmListener implements DialogInterface.OnClickListener  {
	
	final HelpInfoAccountLinkListener accountLinkListener;
	
	OverdraftConfirmListener(final HelpInfoAccountLinkListener accountLinkListener) {
		this.accountLinkListener = accountLinkListener;
	}


	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		if (Session.isLoggedIn()) {
			// Sign-off order: cancel the application timeout, then start BBTCloseActivity with
			// "signoff" true. The web intent below is started right after, without waiting for
			// sign-off to finish.
			accountLinkListener.helpInfo.getBbtApplication().cancelTimeout();
			
			// Signing off
			final Intent closeIntent = new Intent(accountLinkListener.helpInfo, BBTCloseActivity.class);			
			closeIntent.putExtra("signoff", true);
			accountLinkListener.helpInfo.startActivity(closeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		
		final Intent webIntent = new Intent(Intent.ACTION_VIEW);	
		webIntent.setData(Uri.parse("http://" + accountLinkListener.helpInfo.getString(R.string.help_overdraft_url)));
		accountLinkListener.helpInfo.startActivity(webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));		
	}
	
}
