/*
 * Dialog button handler for LocationDetailsActivity that cancels its dialog and does nothing else,
 * so the screen stays as it was.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationDetailsCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationDetailsActivity activity;
    
    LocationDetailsCancelListener(LocationDetailsActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
