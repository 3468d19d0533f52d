/*
 * Turns the outcome of a CheckCardTask request into the next screen or an error dialog. After
 * closing and clearing the task's progress dialog, it reads the task's mode flags. A successful
 * reorder or fraud-protection change opens a confirmation screen built from values the task stored
 * before the request, then finishes the current activity. A successful details load opens the card
 * details screen from response values carried in the message bundle. Codes 2 and 6 show the text
 * in message.obj as an error or as a non-cancelable message.
 */
package com.qualazo.androidapp.backend.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.accounts.CardReorderConfirmActivity;
import com.qualazo.androidapp.activity.accounts.CheckCardActivity;
import com.qualazo.androidapp.activity.accounts.FraudProtectionConfirmActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class CheckCardHandler extends Handler {
	final CheckCardTask task;

	CheckCardHandler(final CheckCardTask owner) {
	    task = owner;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        
        task.progressDialog.dismiss();
        CheckCardTask.clearProgressDialog(task);

        switch (message.what) {
        case 1:
            // The mode is read from the shared task, so it reflects the flags set by the call that
            // started this request. Reorder is checked before fraud protection, matching the order
            // in CheckCardTask.run.
            if (task.reorderMode) {
	            Intent intent = new Intent(task.context, CardReorderConfirmActivity.class);
	            intent.putExtra("summaryDate", task.summaryDate);
	            intent.putExtra("chkCardNickName", task.nickName);
	            intent.putExtra("reason", task.reason);
	            intent.putExtra("linkedDBTAcctID", task.linkedAccountId);
	            
	            task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	            ((Activity) task.context).finish();
            }else if (task.fraudProtectionMode) {
	            Intent intent = new Intent(task.context, FraudProtectionConfirmActivity.class);
	            // enableIFP is passed as a boolean extra, not as the "Y"/"N" string sent to the
	            // server.
	            intent.putExtra("enableIFP", task.enableFraudProtection);
	            intent.putExtra("summaryDate", task.summaryDate);
	            intent.putExtra("chkCardNickName", task.nickName);
	            intent.putExtra("linkedDBTAcctID", task.linkedAccountId);
	            
	            task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	            ((Activity) task.context).finish();
            }else{
		        Intent intent = new Intent(task.context, CheckCardActivity.class);
		        
		        intent.putExtra("linkedDBTAcctID", task.linkedAccountId);
		        intent.putExtra("summaryDate", task.summaryDate);
		        // Unlike on the confirmation screens, the nickname here comes from the server
		        // response rather than the task's stored nickName. Each key matches one that
		        // CheckCardTask put into the bundle, and a key that is absent yields null.
		        intent.putExtra("chkCardNickName", message.getData().getString("chkCardNickName"));
		        intent.putExtra("chkCardStatus", message.getData().getString("chkCardStatus"));
		        intent.putExtra("chkCardExpDate", message.getData().getString("chkCardExpDate"));
		        intent.putExtra("chkCardIssueDate", message.getData().getString("chkCardIssueDate"));
		        intent.putExtra("todaysPurchase", message.getData().getString("todaysPurchase"));
		        intent.putExtra("dailyPurchaseLimit", message.getData().getString("dailyPurchaseLimit"));
		        intent.putExtra("todaysATMWD", message.getData().getString("todaysATMWD"));
		        intent.putExtra("atmLimit", message.getData().getString("atmLimit"));
		        intent.putExtra("intlFraudProtection", message.getData().getString("intlFraudProtection"));
		        intent.putExtra("undeliverableAddInd", message.getData().getString("undeliverableAddInd"));
		        intent.putExtra("chkCardExpIndicator", message.getData().getString("chkCardExpIndicator"));
		        
		        task.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		    }
            
            break;
            
        case 2:
            Dialogs.showErrorMessage(task.context, message.obj.toString(), true);
            break;

        case 6:
            Dialogs.showNonCancelableMessage(task.context, message.obj.toString());
            break;
        }
    }
}
