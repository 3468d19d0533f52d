/*
 * Receives the result message that KbaUpdater's worker thread posts, closes the updater's loading
 * dialog and then acts on message.what, running on the thread that created the updater. Codes 1
 * and 3 open ResetQuestionUpdateActivity with success or challenge extras. Codes 2, 6 and 10 show
 * a dialog built from message.obj, and any other code only closes the dialog.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.ResetQuestionUpdateActivity;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.session.Session;

final class KbaUpdateHandler extends Handler {
	final KbaUpdater owner;
	KbaUpdateHandler(KbaUpdater owner) {
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Dismissing and then nulling the dialog is what lets KbaUpdater.submitKba start another
		// request, since submitKba does nothing while progressDialog is non-null.
		owner.progressDialog.dismiss();
		owner.progressDialog = null;
		switch (message.what) {
			case 1: {
				Intent intent = new Intent(owner.context, ResetQuestionUpdateActivity.class);
				intent.putExtra("questionUpdateSuccess", "Y");
			    // Reads the user that KbaUpdater stored in Session just before it sent code 1.
			    if (Session.getUser().getMobileEnrollmentFlag().equalsIgnoreCase("Y"))
		            intent.putExtra("MobileEnrollmentScreen", "Y");
			    else
		            intent.putExtra("MobileEnrollmentScreen", "N");
				owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			}
			case 3: {
				Intent intent = new Intent(owner.context, ResetQuestionUpdateActivity.class);
				intent.putExtra("questionUpdateSuccess", "N");
				intent.putExtra("challengeQuestionNo",  message.getData().getString("challengeQuestionNo"));
				intent.putExtra("challengeQuestion",  message.getData().getString("challengeQuestion"));
				intent.putExtra("showRememberMe",  message.getData().getString("showRememberMe"));
				owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			}
			case 10: {
				Dialogs.showDownloadPrompt(owner.context, message.obj.toString());
				break;
			}
			case 2: {
	        	Dialogs.showAlert(owner.context,message.obj.toString());
				break;
			}
			case 6: {
				Dialogs.showNonCancelableMessage(owner.context, message.obj.toString());
				break;
			}
			default:
				break;
		}
	}
}
