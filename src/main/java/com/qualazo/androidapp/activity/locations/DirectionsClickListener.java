package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DirectionsClickListener implements android.content.DialogInterface.OnClickListener
{
    final LocateMapActivity activity;
    
    DirectionsClickListener(LocateMapActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("http://maps.google.com/maps?saddr=")).append(activity.getIntent().getExtras().getDouble("lat")).append(",").append(activity.getIntent().getExtras().getDouble("lng")).toString()));
        activity.startActivity(intent.addFlags(0x4000000));
    }
}
