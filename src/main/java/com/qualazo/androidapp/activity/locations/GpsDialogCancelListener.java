package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class GpsDialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    final GpsLocationHandler handler;
    
    GpsDialogCancelListener(GpsLocationHandler gpslocationhandler)
    {
        handler = gpslocationhandler;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
