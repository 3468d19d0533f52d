/*
 * Cancels the mobile enrollment dialog, then starts the close activity with a boolean "close"
 * extra set to true.
 */
package com.qualazo.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * On tapping on close button displays the close screen.
 */
final class MobileEnrollCloseListener implements DialogInterface.OnClickListener {
	
	final MobileEnrollActivity activity;
	
	MobileEnrollCloseListener(MobileEnrollActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		
        dialog.cancel();
    	
    	Intent intent = new Intent(activity, BBTCloseActivity.class);
    	intent.putExtra("close", true);
		// FLAG_ACTIVITY_CLEAR_TOP means that if the close activity already sits in the task, every
		// activity above it is finished and that instance is brought forward, instead of a second
		// copy being stacked.
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}	
}
