package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationSearchCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationSearchActivity activity;
    
    LocationSearchCancelListener(LocationSearchActivity locationsearchactivity)
    {
        activity = locationsearchactivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
