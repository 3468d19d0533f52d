/*
 * Closes the close-application prompt from HelpOptionActivity and leaves the help menu open. The
 * stored activity reference is not used.
 */
package com.qualazo.androidapp.activity.help;

import android.content.DialogInterface;

final class HelpOptionCancelListener  implements DialogInterface.OnClickListener {
	
	final HelpOptionActivity helpOptionActivity;
	
	HelpOptionCancelListener(final HelpOptionActivity helpOptionActivity) {
		this.helpOptionActivity = helpOptionActivity;
	}


	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}

}
