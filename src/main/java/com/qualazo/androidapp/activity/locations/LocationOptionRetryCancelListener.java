/*
 * Retry-dialog button handler for LocationOptionActivity that only cancels the dialog; it neither
 * retries nor changes the activity.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationOptionRetryCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationOptionActivity activity;
    
    LocationOptionRetryCancelListener(LocationOptionActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
