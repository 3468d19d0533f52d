package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationOptionRetryCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationOptionActivity activity;
    
    LocationOptionRetryCancelListener(LocationOptionActivity locationoptionactivity)
    {
        activity = locationoptionactivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
