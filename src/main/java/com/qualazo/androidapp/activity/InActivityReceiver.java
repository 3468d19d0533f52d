/*
 * Ends a logged-in session when the screen comes back on after being off for 15 minutes or more,
 * by opening BBTCloseActivity with the session extra.
 */
package com.qualazo.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualazo.androidapp.session.Session;

public class InActivityReceiver extends BroadcastReceiver {

    /**
     * Starts at 0, so a screen-on received before any screen-off counts as a long gap and closes a
     * logged-in session.
     */
    private long screenOffTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
            screenOffTime = System.currentTimeMillis();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // 15 minutes with the screen off ends the session
            if((System.currentTimeMillis()-screenOffTime >= 900000L)) {
                if(Session.isLoggedIn()){
                    Intent i = new Intent(context, BBTCloseActivity.class);
                    i.putExtra("session", true);
                    // NEW_TASK is needed because the context here is not an activity.
                    context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
    }
}
