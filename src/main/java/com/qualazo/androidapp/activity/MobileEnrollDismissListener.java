package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

/**
 * Dismisses an alert dialog shown during the mobile enrollment process.
 */
final class MobileEnrollDismissListener implements DialogInterface.OnClickListener {
	
	final MobileEnrollActivity activity;
	
	MobileEnrollDismissListener(MobileEnrollActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		
    	// Cancels the dialog and leaves the enrollment flow on its current step.
    	dialog.cancel();
	}	
}
