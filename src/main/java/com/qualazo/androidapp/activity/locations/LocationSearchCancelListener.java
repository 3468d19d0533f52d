/*
 * Dialog button handler for LocationSearchActivity; pressing it cancels the dialog and does
 * nothing more, so no search state changes.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationSearchCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationSearchActivity activity;
    
    LocationSearchCancelListener(LocationSearchActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
