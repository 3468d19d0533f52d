/*
 * Dialog button handler that opens a maps view whose start point is the latitude and longitude
 * passed to LocateMapActivity in its launch intent.
 */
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
        // The launch intent must carry extras, or getExtras returns null and this throws; a
        // missing "lat" or "lng" key reads as 0.0.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + activity.getIntent().getExtras().getDouble("lat") + "," + activity.getIntent().getExtras().getDouble("lng")));
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
