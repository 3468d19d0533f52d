/*
 * Handles a tap on the account help link by asking for confirmation. OK runs
 * OverdraftConfirmListener, which signs off a logged-in user and opens the overdraft page. Cancel
 * runs OverdraftCancelListener, which only closes the dialog.
 */
package com.qualazo.androidapp.activity.help;

import android.app.AlertDialog;
import android.view.View;

import com.qualazo.androidapp.activity.R;

final class HelpInfoAccountLinkListener implements View.OnClickListener {
    
    final HelpInfo helpInfo;
    
    HelpInfoAccountLinkListener(final HelpInfo helpInfo) {
        this.helpInfo = helpInfo;
    }
	
	public final void onClick(final View source) {	
		AlertDialog.Builder builder = new AlertDialog.Builder(helpInfo); 
		builder.setMessage(helpInfo.getString(R.string.link_option_open_info)); 
		builder.setPositiveButton(helpInfo.getResources().getString(R.string.ok_button), new OverdraftConfirmListener(this));
		builder.setNegativeButton(helpInfo.getResources().getString(R.string.cancel_button), new OverdraftCancelListener(this));	
		builder.show();
	}
}
