/*
 * Turns each LocationSearch outcome into UI on the handler's thread. Every message first dismisses
 * and clears the owner's progress dialog, which lets new searches start again; then the code opens
 * the location list, shows an error or session-expiry dialog, or opens the secondary list. It
 * reads the owner's package-private fields directly, so it relies on run() having written them
 * before the message was sent.
 */
package com.qualazo.androidapp.backend.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.locations.LocationListActivity;
import com.qualazo.androidapp.activity.locations.SecondaryLocationListActivity;
import com.qualazo.androidapp.dialog.Dialogs;

/**
 * Handle messages from background thread to UI
 *
 */
final class LocationSearchHandler extends Handler {
    /**
     * Parent object
     */
    final LocationSearch owner;

    /**
     * Initializer
     *
     * @param obj Parent object
     */
    LocationSearchHandler(LocationSearch obj) {
        owner = obj;
    }

    /**
     * Handle messages from other thread
     *
     * @param msg incoming message object
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Setting progressDialog back to null is what lets the next searchLocations or
        // searchByAddress start a thread; without it every later search would be skipped.
        owner.progressDialog.dismiss();
        owner.progressDialog = null;
        switch (msg.what) {
        case 1:
            Intent intent = new Intent(owner.context, LocationListActivity.class);
            Bundle bundle = new Bundle();
            // The flag tells LocationListActivity which search produced the list; the same keys
            // are filled from addressInput or from searchCriteria to mirror what run() sent.
            bundle.putBoolean("secondarySearch", owner.secondarySearch);
            if(owner.secondarySearch) {
                bundle.putCharSequence("state", owner.addressInput.getState());
                bundle.putCharSequence("city", owner.addressInput.getCity());
                bundle.putCharSequence("lat", owner.addressInput.getLatitude());
                bundle.putCharSequence("lng", owner.addressInput.getLongitude());
                bundle.putCharSequence("street", "");
                bundle.putCharSequence("zip", "");
                bundle.putCharSequence("locationType", owner.addressInput.getLocationType());
                // The static searchType records the location type of the search that produced this
                // list.
                LocationSearch.searchType = owner.addressInput.getLocationType();
                bundle.putCharSequence("searchBy", "ADDRESS");    
            }
            else {
                bundle.putCharSequence("state", owner.searchCriteria.getState());
                bundle.putCharSequence("city", owner.searchCriteria.getCity());
                bundle.putCharSequence("lat", owner.searchCriteria.getLatitude());
                bundle.putCharSequence("lng", owner.searchCriteria.getLongitude());
                bundle.putCharSequence("street", owner.searchCriteria.getStreet());
                bundle.putCharSequence("zip", owner.searchCriteria.getZip());
                bundle.putCharSequence("locationType", owner.searchCriteria.getLocationType());
                LocationSearch.searchType = owner.searchCriteria.getLocationType();
                // searchBy mirrors run(): "ADDRESS" for address searches, the criteria's
                // getPhoneNumber value otherwise.
                bundle.putCharSequence("searchBy", owner.searchCriteria.getPhoneNumber());    
            }
            
            intent.putExtra("locationBundle", bundle);
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing LocationListActivity in the task and
            // closes the activities above it, instead of stacking another copy.
            owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // The cast needs the stored context to be an Activity; it is reached only when the
            // caller passed true for shutdown.
            if (owner.finishOnSuccess) {
                ((Activity) owner.context).finish();
            }
            break;
        case 2:
            Dialogs.showErrorMessage(owner.context, msg.obj.toString(), true);
            break;
        case 6:
            Dialogs.showNonCancelableMessage(owner.context, msg.obj.toString());
            break; 
        // The secondary list opens with city and state from searchCriteria, the last criteria
        // search, even when the request came from searchByAddress.
        case 7:
            intent =  new Intent(owner.context, SecondaryLocationListActivity.class);
            intent.putExtra("city", owner.searchCriteria.getCity());
            intent.putExtra("state", owner.searchCriteria.getState());
            owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            break;
        default:
            break;
        }
    }
}
