/*
 * Opens the question list for the first security question slot. It reaches the reset activity
 * through the setup listener that created it.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.view.View;

final class ResetQuestionOneListener implements View.OnClickListener {

	final ResetQuestionSetupListener parent;
	
	ResetQuestionOneListener(ResetQuestionSetupListener parent) {
		
		this.parent = parent;
	}
	
	 @Override
	 public final void onClick(View view) {
    	    
	    	Intent intent = new Intent(parent.activity, QuestionListActivity.class);
	    	// Index 0 is written to the activity and also sent as the "questionListIndex" extra.
	    	// The three slot listeners differ only in this index (0, 1, 2), and all of them launch
	    	// with request code 700.
	    	parent.activity.questionIndex = 0;
			intent.putExtra("questionListIndex", 0);
	    	parent.activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 700);
		}	
}
