/*
 * Shows on the Looper thread the outcome of a DepositHistoryTask run. It first dismisses and
 * clears the loading dialog. For code 1 it then opens either the check image viewer, marked as a
 * deposit check, or the history screen, depending on the task's isImageRequest. Codes 2, 6 and 9
 * show the matching error dialogs.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.accounts.CheckImageActivity;
import com.qualazo.androidapp.activity.deposit.DepositHistoryActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class DepositHistoryHandler extends Handler
{
	final DepositHistoryTask task;

	DepositHistoryHandler(DepositHistoryTask task)
	{
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		// Clearing the dialog here lets the task's entry methods start their next thread.
		task.progressDialog.dismiss();
		task.progressDialog = null;

		switch(msg.what)
		{
			case 1:
			{
				if(task.isImageRequest)
				{
					// Display the check image
					Intent depositIntent = new Intent(task.context, CheckImageActivity.class);
					depositIntent.putExtra("isDepositCheck", true);
					depositIntent.putExtra("checkImageData", (byte[])msg.obj);
					// The side comes from the task field set by loadCheckImage, not from the
					// server reply.
					depositIntent.putExtra("checkImageSide", task.imageSide);
					task.context.startActivity(depositIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				else
				{
					// Display the deposit history
					Intent depositIntent = new Intent(task.context, DepositHistoryActivity.class);
					// No extras are attached; the parsed list is held in the static
					// DepositHistoryTask.depositHistory.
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
				// Titled errors carry both strings in the Bundle; msg.obj is unused for code 9.
				Bundle data = msg.getData();
				String title = data.getString("errorTitle");
				String content = data.getString("errorMsg");
				
				Dialogs.showTitledError(task.context, title, content);
				break;
			}
		}
	}
}
