/*
 * Reacts on the Looper thread to results posted by DepositCheckTask. After the loading dialog is
 * dismissed, code 1 is routed by the task's mode flags, read when the message is handled.
 * Depending on the mode, it sets the availability date, opens the terms screen, finishes or
 * abandons enrollment, or shows the deposit confirmation. Codes 2, 6 and 9 show a plain error, a
 * non-cancelable message, or a titled error taken from the message Bundle.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.deposit.DepositCheckActivity;
import com.qualazo.androidapp.activity.deposit.DepositConfirmationActivity;
import com.qualazo.androidapp.activity.deposit.DepositHomeActivity;
import com.qualazo.androidapp.activity.deposit.DepositPromoActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class DepositCheckHandler extends Handler 
{
	final DepositCheckTask task;

	DepositCheckHandler(DepositCheckTask task)
	{
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		// Resets the task's busy marker so the next entry method can start a thread.
		task.progressDialog.dismiss();
		task.progressDialog = null;

		switch(msg.what)
		{
			case 1:
			{
				// The flags are checked in the same order as in run(), so the branch taken matches
				// the server method that was called.
				if(task.isAvailabilityRequest)
				{
					// Pass the availability date to the deposit screen
					DepositCheckActivity.setWithdrawalDate(msg.getData().getString("availabilityDate"));
				}
				else if(task.isTermsRequest)
				{
					// Display the terms & conditions
					Intent depositIntent = new Intent(task.context, DepositPromoActivity.class);
					depositIntent.putExtra("isTermsAndCondition", "Y");
					depositIntent.putExtra("TermsAndCondt", msg.getData().getString("TermsAndCondt"));
					depositIntent.putExtra("TermsAndCondtVersion", msg.getData().getString("TermsAndCondtVersion"));
		    		task.context.startActivity(depositIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				else if(task.isActivating)
				{
					// For accepted terms, run() has already replaced the session user before
					// sending this message.
					if(task.termsAccepted)
					{
						// Tracking Analytics
						BBTApplication.trackState("RDC - Enrollment Complete", "Remote Deposit Check", "RDC - Enrollment", "RDC - Enrollment", "Event13",  "Enrollment Complete");
						
						// Proceed on check deposit screen
						Intent depositIntent = new Intent(task.context, DepositHomeActivity.class);
						task.context.startActivity(depositIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					}
					else
					{
						// Only reached when the user declines the terms
						AccountListLoader.getInstance().loadAccounts(task.context, "getAccountList", "");
					}
				}
				else if(task.isSubmitting)
				{
					// Display the result
					Intent depositIntent = new Intent(task.context, DepositConfirmationActivity.class);
					// The reference number is the string run() placed in msg.obj; the availability
					// date comes from the NavItem given to submitDeposit, not from the reply.
					depositIntent.putExtra("referenceNo", msg.obj.toString());
					depositIntent.putExtra("availabilityDate", task.checkData.getAvailabilityDate());
					task.context.startActivity(depositIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				break;
			}
			
			case 2:
			{
				// Display the error message
				Dialogs.showErrorMessage(task.context, msg.obj.toString(), true);
				break;
			}
			
			case 6:
			{
				Dialogs.showNonCancelableMessage(task.context, msg.obj.toString());
				break;
			}
			
			case 9:
			{
				// Code 9 carries its text in the Bundle, not in msg.obj.
				Bundle data = msg.getData();
				String title = data.getString("errorTitle");
				String content = data.getString("errorMsg");
				
				Dialogs.showTitledError(task.context, title, content);
				break;
			}
		}
	}
}
