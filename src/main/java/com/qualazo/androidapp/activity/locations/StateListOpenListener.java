/*
 * Click handler that opens LocationStateListActivity for a result with request code 300; the
 * chosen state comes back as the "index" extra, or as a cancel.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.Intent;
import android.view.View;

final class StateListOpenListener implements android.view.View.OnClickListener
{
    final LocationSearchActivity activity;
    
    StateListOpenListener(LocationSearchActivity parentActivity)
    {
        activity = parentActivity;
    }
    
    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, LocationStateListActivity.class);
        activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 300);
    }
}
