package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DirectionsClickListener implements android.content.DialogInterface.OnClickListener
{
    final LocateMapActivity activity;
    
    DirectionsClickListener(LocateMapActivity activity1)
    {
        activity = activity1;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("http://maps.google.com/maps?saddr=")).append(activity.getIntent().getExtras().getDouble("lat")).append(",").append(activity.getIntent().getExtras().getDouble("lng")).toString()));
        activity.startActivity(intent.addFlags(0x4000000));
    }
}
