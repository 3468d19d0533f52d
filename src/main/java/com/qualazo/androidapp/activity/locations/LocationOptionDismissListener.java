package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;

final class LocationOptionDismissListener implements android.content.DialogInterface.OnClickListener
{
    final LocationOptionActivity activity;
    
    LocationOptionDismissListener(LocationOptionActivity locationoptionactivity)
    {
        activity = locationoptionactivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
