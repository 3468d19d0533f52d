/*
 * Closes the account-link confirmation dialog and does nothing else, so the help page stays as it
 * was.
 */
package com.qualazo.androidapp.activity.help;

import android.content.DialogInterface;

final class OverdraftCancelListener  implements DialogInterface.OnClickListener {
	
	final HelpInfoAccountLinkListener accountLinkListener;
	
	OverdraftCancelListener(final HelpInfoAccountLinkListener accountLinkListener) {
		this.accountLinkListener = accountLinkListener;
	}


	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}

}
