package com.qualazo.androidapp.dialog;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * <p>
 * This class is designed to check the cellular,
 * Wifi or WiMAX Connectivity are available
 * </p>
 **/
public final class NetworkUtils {

    /**
     * <p>
     * this method checks whether a mobile, Wifi or WiMAX
     * network is connected
     * </p>
     * @param context
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context)
    {
        // cm is null when the service is unavailable, and the method then reports no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a type the device lacks, so each type is null-checked
        // before isConnected. One connected type is enough.
        return cm != null &&
                ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                        &&
                        cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) ||
                (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                        &&
                        cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) ||
                (cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX) != null
                        &&
                        cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX).isConnected()));
    }
}
