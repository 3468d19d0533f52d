/*
 * Asks before opening the online contact site. The dialog's OK button runs
 * HelpInfoWebLinkListener, which opens the browser, and Cancel runs HelpInfoCancelListener. Both
 * get this listener so they can reach the HelpInfo activity through its helpInfo field.
 */
package com.qualazo.androidapp.activity.help;

import android.app.AlertDialog;
import android.view.View;

import com.qualazo.androidapp.activity.R;

final class HelpInfoContactListener implements View.OnClickListener {
    
    final HelpInfo helpInfo;
    
    HelpInfoContactListener(final HelpInfo helpInfo) {
        this.helpInfo = helpInfo;
    }
	
	public final void onClick(final View source) {

		AlertDialog.Builder builder = new AlertDialog.Builder(helpInfo); 
		builder.setMessage(helpInfo.getString(R.string.link_option_open_info));
		builder.setPositiveButton(helpInfo.getResources().getString(R.string.ok_button), new HelpInfoWebLinkListener(this));
		builder.setNegativeButton(helpInfo.getResources().getString(R.string.cancel_button), new HelpInfoCancelListener(this));
	
		builder.show();
	}
}
