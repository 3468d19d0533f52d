/*
 * Button handler that closes a LocationOptionActivity dialog by cancelling it. It takes no other
 * action and leaves the activity unchanged.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationOptionDismissListener implements android.content.DialogInterface.OnClickListener
{
    final LocationOptionActivity activity;
    
    LocationOptionDismissListener(LocationOptionActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
