package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationDetailsCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LocationDetailsActivity activity;
    
    LocationDetailsCancelListener(LocationDetailsActivity activity1)
    {
        activity = activity1;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
