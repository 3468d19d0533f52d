/*
 * Receives the result code that LogonTask's worker thread posts and, on the thread this handler is
 * bound to, closes the loading dialog and routes the user. Code 1 opens enrollment or loads
 * accounts, 2 shows an alert, 3 opens the challenge question screen, 10 shows a download prompt
 * and 11 opens the reset question screen.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.ChallengeQuestionActivity;
import com.qualazo.androidapp.activity.MobileEnrollActivity;
import com.qualazo.androidapp.activity.ResetQuestionActivity;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.session.Session;

final class LogonHandler extends Handler {

	final LogonTask owner;

	LogonHandler(LogonTask owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The dialog must be cleared before branching. LogonTask.logOn only starts a new request
		// while progressDialog is null, so leaving it set would ignore every later logon attempt.
		owner.progressDialog.dismiss();
		owner.progressDialog = null;

		switch (msg.what) {
		case 1: {
			// Check for mobile enroll flag
			if (Session.getUser().getShowEnrollmentFlow().equalsIgnoreCase("Y")) {
				Session.setLoggedIn(false);
				Intent i = new Intent(owner.context, MobileEnrollActivity.class);
				owner.context.startActivity(i);
				
			} else {
				Session.setLoggedIn(true);
				AccountListLoader.getInstance().loadAccounts(owner.context, "getAccountListLogon", "");
			}		

				break;
		}
		case 2: {
			
			Dialogs.showAlert(owner.context, msg.obj.toString());

			break;
		}
		case 3: {
			// Ask challenge questions
			Session.setLoggedIn(false);
			Intent i = new Intent(owner.context, ChallengeQuestionActivity.class);
			i.putExtra("challengeQuestionNo", msg.getData().getString("challengeQuestionNo"));
			i.putExtra("challengeQuestion", msg.getData().getString("challengeQuestion"));
			i.putExtra("showRememberMe", msg.getData().getString("showRememberMe"));
			// FLAG_ACTIVITY_CLEAR_TOP means that if the challenge screen is already on the back
			// stack, the activities above it are closed instead of stacking a second copy.
			owner.context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		}
		case 10: {
			Dialogs.showDownloadPrompt(owner.context, msg.obj.toString());
		
			break;
		}	
		case 11: {
			// Ask reset questions
			Session.setLoggedIn(false);
			Intent i = new Intent(owner.context, ResetQuestionActivity.class);
			// These values come from the loginInfo that the owning task stored in logOn. msg.obj
			// carries the USER_SESSION_ID that the task read from the response for code 11.
			i.putExtra("uniqueId", owner.loginInfo.getUniqueId());
			i.putExtra("OSVersion", owner.loginInfo.getOsVersion());
			i.putExtra("imeiNumber", owner.loginInfo.getImeiNumber());
			i.putExtra("EncUserName", owner.loginInfo.getUserId());
			i.putExtra("Password", owner.loginInfo.getPassword());
			i.putExtra("USER_SESSION_ID", msg.obj.toString());
			owner.context.startActivity(i);
			break;
		}
		}
	}
	
}
