package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationOptionCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationOptionActivity activity;
    
    LocationOptionCancelListener(LocationOptionActivity locationoptionactivity)
    {
        activity = locationoptionactivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
