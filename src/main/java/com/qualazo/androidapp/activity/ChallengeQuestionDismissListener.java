package com.qualazo.androidapp.activity;

import android.content.DialogInterface;

/**
 * Dismisses an alert dialog shown on the challenge question screen.
 */
final class ChallengeQuestionDismissListener implements DialogInterface.OnClickListener {

	final ChallengeQuestionActivity activity;
	
	ChallengeQuestionDismissListener(ChallengeQuestionActivity activity) {

		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {

    	// Cancelling also fires any cancel listener set on the dialog. The stored activity is not
    	// used.
    	dialog.cancel();
	}	
}
