/*
 * Closes the contact-link confirmation dialog and leaves the help page open. The stored contact
 * listener is not read.
 */
package com.qualazo.androidapp.activity.help;

import android.content.DialogInterface;

final class HelpInfoCancelListener  implements DialogInterface.OnClickListener {
	
	final HelpInfoContactListener contactListener;
	
	HelpInfoCancelListener(final HelpInfoContactListener contactListener) {
		this.contactListener = contactListener;
	}


	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}

}
