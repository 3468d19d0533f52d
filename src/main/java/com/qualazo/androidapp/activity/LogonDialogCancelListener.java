/*
 * Dialog button handler for the logon screen. Its click cancels the dialog that owns the button,
 * which also fires that dialog's cancel listener if one is set.
 */
package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

final class LogonDialogCancelListener implements DialogInterface.OnClickListener {
	
	final LogonActivity activity;
	
	LogonDialogCancelListener(LogonActivity activity) {
		
		this.activity = activity;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    	
    	dialog.cancel();
    }
}
