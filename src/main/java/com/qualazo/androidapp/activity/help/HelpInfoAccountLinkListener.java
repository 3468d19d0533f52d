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
		AlertDialog.Builder builder1 = new AlertDialog.Builder(helpInfo); 
		builder1.setMessage(helpInfo.getString(R.string.link_option_open_info)); 
		builder1.setPositiveButton(helpInfo.getResources().getString(R.string.ok_button), new OverdraftConfirmListener(this));
		builder1.setNegativeButton(helpInfo.getResources().getString(R.string.cancel_button), new OverdraftCancelListener(this));	
		builder1.show();
	}
}
