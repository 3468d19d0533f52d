/*
 * Acts on the outcome that ChallengeAnswerTask posts once the challenge answer has been checked.
 * It closes and clears the task's progress dialog. On success it either sends the user to mobile
 * enrollment while logged out, or marks them logged in and starts the account-list load that
 * AccountListHandler routes to the accounts screen. Failures clear the login flag and show the
 * server's text.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.MobileEnrollActivity;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.session.Session;

final class ChallengeAnswerHandler extends Handler {
	final ChallengeAnswerTask task;

	ChallengeAnswerHandler(final ChallengeAnswerTask owner) {
	    task = owner;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        
        task.progressDialog.dismiss();
        ChallengeAnswerTask.clearProgressDialog(task);

        switch (message.what) {
        case 1:
            if (Session.getUser().getMobileEnrollFlag().equalsIgnoreCase("Y")) {
                Session.setLoggedIn(false);
	            Intent intent = new Intent(task.context, MobileEnrollActivity.class);
	            
	            task.context.startActivity(intent);
            }else{
                Session.setLoggedIn(true);
                // The "getAccountListQuestion" type means a later failed load clears the login
                // flag again in AccountListHandler.
                AccountListLoader.getInstance().loadAccounts(task.context, "getAccountListQuestion", "");
            }
            break;
            
        case 2:
            Session.setLoggedIn(false);
            Dialogs.showOkMessage(task.context, message.obj.toString());
            break;

        case 6:
            Dialogs.showNonCancelableMessage(task.context, message.obj.toString());
            break;
        }
    }
}
