/*
 * Dialog button handler that records a tracking state and then places a phone call to the number
 * shown in LocationDetailsActivity's phone view.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class LocationDetailsCallListener implements android.content.DialogInterface.OnClickListener
{
    final LocationDetailsActivity activity;
    
    LocationDetailsCallListener(LocationDetailsActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BBTApplication.trackState("Location Details - Call", "Location Search", "Location Search", "Search Results", "", "");
        try
        {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // A plus sign is put before the displayed text, so text "123" is dialled as
            // "tel:+123".
            intent.setData(Uri.parse("tel:+" + activity.phoneNumberView.getText()));
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        catch(Exception exception)
        {
            Dialogs.showErrorMessage(activity, activity.getString(R.string.general_error_info), true);
        }
    }
}
