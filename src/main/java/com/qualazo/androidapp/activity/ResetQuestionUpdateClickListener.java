/*
 * Handles the button on the question update result screen and routes on extras of the activity's
 * own intent. On success it goes to mobile enrollment or starts loading accounts; otherwise it
 * returns to the challenge question.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.session.Session;

final class ResetQuestionUpdateClickListener implements View.OnClickListener {

	final ResetQuestionUpdateActivity activity;
	
	ResetQuestionUpdateClickListener(ResetQuestionUpdateActivity activity) {
		
		this.activity = activity;
	}
	
	 @Override
	 public final void onClick(View view) {
	    	
	    	
	    	// "questionUpdateSuccess" must be present, and on the success path so must
	    	// "MobileEnrollmentScreen". A missing extra throws NullPointerException, and any value
	    	// other than Y (case ignored) takes the other branch.
	    	if(activity.getIntent().getExtras().getString("questionUpdateSuccess").equalsIgnoreCase("Y")){
	    		
	    		if(activity.getIntent().getExtras().getString("MobileEnrollmentScreen").equalsIgnoreCase("Y")){
	    			Session.setLoggedIn(false);
	    			Intent intent = new Intent(activity, MobileEnrollActivity.class);
	    			activity.startActivity(intent);
	    		} else {

	    		// The session is marked logged in before the account list request is issued under
	    		// the "getAccountListLogon" name.
	    		Session.setLoggedIn(true);
	    		
	    		AccountListLoader.getInstance().loadAccounts(activity, "getAccountListLogon","");
	    		}
	    	} else {
	    		Session.setLoggedIn(false);
	    		// The challenge question number, the question text and the remember-me flag are
	    		// copied unchanged from this screen's extras. The session stays logged out.
	    		Intent intent = new Intent(activity, ChallengeQuestionActivity.class);
	    		
	    	    intent.putExtra("challengeQuestionNo", activity.getIntent().getExtras().getString("challengeQuestionNo"));
	    	    intent.putExtra("challengeQuestion", activity.getIntent().getExtras().getString("challengeQuestion"));
	    	    intent.putExtra("showRememberMe", activity.getIntent().getExtras().getString("showRememberMe"));
	    		
	    		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	    	}

	    }	
}
