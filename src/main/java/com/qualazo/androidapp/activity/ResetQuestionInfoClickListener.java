/*
 * Click handler for the info row of the reset security question form. It shows a titled error
 * dialog with the reset question title and message, both read from the activity held by the parent
 * setup listener.
 */
package com.qualazo.androidapp.activity;

import android.view.View;

import com.qualazo.androidapp.dialog.Dialogs;

final class ResetQuestionInfoClickListener implements View.OnClickListener {
	
	final ResetQuestionSetupListener parent;
	
	ResetQuestionInfoClickListener(ResetQuestionSetupListener parent) {
		
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		
    	Dialogs.showTitledError(parent.activity, parent.activity
				.getString(R.string.reset_question_title), parent.activity
				.getString(R.string.reset_question_message));
    }
}
