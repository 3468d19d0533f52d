/*
 * Handler that ends the splash screen when any message arrives. It opens the logon activity only
 * while the splash is still visible, and finishes the splash either way.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	
	final SplashActivity activity;
	
	SplashHandler(SplashActivity activity) {
		
		// The no-argument Handler constructor binds to the Looper of the thread that creates it,
		// so messages are handled on that thread.
		super();
		
		this.activity = activity;
	}
	
	@Override
    public final void handleMessage(Message msg) {
    	
		super.handleMessage(msg);
		
		// If the splash is no longer visible, it is finished without launching the logon screen.
		if(activity.isVisible){
			
	    	Intent intent = new Intent(activity, LogonActivity.class);
	    	activity.startActivity(intent);
		}
			
		activity.finish();
    }
}
