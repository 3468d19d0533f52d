/*
 * Opens the question list for the second security question slot. It reaches the reset activity
 * through the setup listener that created it.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.view.View;

final class ResetQuestionTwoListener implements View.OnClickListener {

	final ResetQuestionSetupListener parent;
	
	ResetQuestionTwoListener(ResetQuestionSetupListener parent) {
		
		this.parent = parent;
	}
	
	 @Override
	 public final void onClick(View view) {
    	    
	    	Intent intent = new Intent(parent.activity, QuestionListActivity.class);
	    	// Index 1 is written to the activity and also sent as the "questionListIndex" extra.
	    	// Request code 700 is shared with the other two slot listeners.
	    	parent.activity.questionIndex = 1;
			intent.putExtra("questionListIndex", 1);
	    	parent.activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 700);
		}	
}
