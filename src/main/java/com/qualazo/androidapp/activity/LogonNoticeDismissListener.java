/*
 * Button handler for a notice dialog on the logon screen. Clicking any button only cancels the
 * dialog and starts no other screen.
 */
package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

final class LogonNoticeDismissListener implements DialogInterface.OnClickListener {

	final LogonActivity activity;
	
	LogonNoticeDismissListener(LogonActivity activity) {
		
		this.activity = activity;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
		
    	dialog.cancel();
	}
}
