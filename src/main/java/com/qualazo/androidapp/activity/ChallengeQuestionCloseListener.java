package com.qualazo.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancels the alert dialog on the challenge question screen
 * and opens the close screen.
 */
final class ChallengeQuestionCloseListener implements DialogInterface.OnClickListener {

	final ChallengeQuestionActivity activity;
	
	ChallengeQuestionCloseListener(ChallengeQuestionActivity activity) {

		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {

    	dialog.cancel();
    	
    	Intent intent = new Intent(activity, BBTCloseActivity.class);
    	// Marks the close screen's request with a true "close" extra for that screen to read.
    	intent.putExtra("close", true);
		// CLEAR_TOP removes any activities stacked above an existing BBTCloseActivity instead of
		// adding another copy.
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}	
}
