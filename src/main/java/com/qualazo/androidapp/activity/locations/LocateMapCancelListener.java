/*
 * Dialog button handler tied to a LocateMapActivity; pressing it only cancels the dialog and
 * leaves the activity untouched.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocateMapCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocateMapActivity activity;
    
    LocateMapCancelListener(LocateMapActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
