/*
 * Timer task that runs on the Timer's own thread and hands control back by posting an empty
 * message to the activity's handler.
 */
package com.qualazo.androidapp.activity.locations;

import java.util.TimerTask;

final class LocationOptionPollTask extends TimerTask
{
    final LocationOptionActivity activity;
    
    LocationOptionPollTask(LocationOptionActivity parentActivity)
    {
        super();
        activity = parentActivity;
    }
    
    @Override
    public final void run()
    {
        activity.handler.sendEmptyMessage(0);
    }
}
