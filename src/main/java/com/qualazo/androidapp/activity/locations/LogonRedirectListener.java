/*
 * Dialog button handler that cancels its dialog and then leaves the location flow. It goes to
 * BBTCloseActivity when a session is logged in, or to LogonActivity otherwise. Both intents carry
 * close=true and clear any activities above an existing instance of the target.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTCloseActivity;
import com.qualazo.androidapp.activity.LogonActivity;
import com.qualazo.androidapp.session.Session;

final class LogonRedirectListener implements android.content.DialogInterface.OnClickListener
{
    final LocationOptionActivity activity;
    
    LogonRedirectListener(LocationOptionActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        
        if (Session.isLoggedIn())
        {
            Intent intent = new Intent(activity, BBTCloseActivity.class);
            intent.putExtra("close", true);
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        else
        {
            Intent intent = new Intent(activity, LogonActivity.class);
            intent.putExtra("close", true);
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
