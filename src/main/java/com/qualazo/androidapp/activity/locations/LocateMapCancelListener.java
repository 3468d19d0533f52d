package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocateMapCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocateMapActivity activity;
    
    LocateMapCancelListener(LocateMapActivity activity1)
    {
        activity = activity1;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
