/*
 * Opens FeedBackActivity from the contact page's feedback row, using the stored HelpInfo as the
 * starting context. CLEAR_TOP brings back an existing FeedBackActivity in the task instead of
 * starting a new one.
 */
package com.qualazo.androidapp.activity.help;

import android.content.Intent;
import android.view.View;

final class HelpInfoFeedbackListener implements View.OnClickListener  {
	
	final HelpInfo helpInfo ;
    
    HelpInfoFeedbackListener(final HelpInfo helpInfo) {
        this.helpInfo = helpInfo;
    }
	
	public final void onClick(final View source) {	
		
		Intent feedbackIntent = new Intent(helpInfo, FeedBackActivity.class);		
		helpInfo.startActivity(feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
