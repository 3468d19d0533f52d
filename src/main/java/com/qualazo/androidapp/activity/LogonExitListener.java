/*
 * Logon dialog button that exits the logon screen. It cancels the dialog first and then finishes
 * the activity, which removes that activity from the back stack.
 */
package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

final class LogonExitListener implements DialogInterface.OnClickListener{

    	final LogonActivity activity;
    	
    	LogonExitListener(LogonActivity activity) {
    		
    		this.activity = activity;
    	}
    	
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    	
    	dialog.cancel();
    	activity.finish();
	}
}
