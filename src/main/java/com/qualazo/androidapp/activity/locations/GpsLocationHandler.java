/*
 * Handles the empty message that LocationOptionPollTask posts through the activity's handler
 * field, on the looper of the thread that built this handler. It closes the searching dialog and
 * stops location updates. It then takes the last known fix, preferring GPS to network, and either
 * starts a search around it or shows a no-data alert.
 */
package com.qualazo.androidapp.activity.locations;

import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.LocationSearch;
import com.qualazo.androidapp.model.ShippingInfo;

final class GpsLocationHandler extends Handler
{
    /**
     * Kept across messages and never reset, so if neither provider is enabled an earlier fix is
     * reused.
     */
    private Location location;
    final LocationOptionActivity activity;
    
    GpsLocationHandler(LocationOptionActivity parentActivity)
    {
        super();
        activity = parentActivity;
    }
    
    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        activity.searchingDialog.dismiss();
        // Removing updates before reading the cached fix ends the activity's location callbacks
        // once the poll is done.
        activity.locationManager.removeUpdates(activity);
        
        if (activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            location = activity.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        else
        if (activity.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            location = activity.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if(location != null)
        {
            // Searches all location types near the fix; coordinates are sent as decimal strings,
            // e.g. 35.78 becomes "35.78".
            ShippingInfo shipping = new ShippingInfo();
            shipping.setLocationType("ALL");
            shipping.setLatitude(Double.toString(location.getLatitude()));
            shipping.setLongitude(Double.toString(location.getLongitude()));  
            LocationSearch.getInstance().searchLocations(shipping, activity, false);
        }
        else
        {
            AlertDialog.Builder gpsDialog = new AlertDialog.Builder(activity);
            gpsDialog.setMessage(R.string.no_gps_data_info);
            gpsDialog.setPositiveButton(activity.getString(R.string.ok_button), new GpsDialogCancelListener(this));
            gpsDialog.show();
        }
    }
}
