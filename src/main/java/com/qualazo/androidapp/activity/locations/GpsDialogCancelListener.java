/*
 * Button handler for the no-location alert that GpsLocationHandler shows; pressing it just cancels
 * that dialog, and the stored handler goes unused.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class GpsDialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    final GpsLocationHandler handler;
    
    GpsDialogCancelListener(GpsLocationHandler gpsHandler)
    {
        handler = gpsHandler;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
