/*
 * Turns the result that CheckImageTask posts from its worker thread into UI on this handler's
 * Looper thread. It closes the loading dialog, then opens the check image screen for code 1, shows
 * an error for code 2, or shows a non-cancelable message for code 6.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.accounts.CheckImageActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class CheckImageHandler extends Handler 
{
	final CheckImageTask task;

	CheckImageHandler(CheckImageTask task)
	{
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		// Clearing the dialog before the switch lets the task accept a new request whatever the
		// outcome, because the task only starts work while progressDialog is null.
		task.progressDialog.dismiss();
		task.progressDialog = null;

		switch(msg.what)
		{
			case 1:
			{
				// Display the check image
				Intent imageIntent = new Intent(task.context, CheckImageActivity.class);
				imageIntent.putExtra("isDepositCheck", false);
				imageIntent.putExtra("checkImageData", (byte[])msg.obj);
				imageIntent.putExtra("checkImageSide", task.imageRequest.getSide());
				task.context.startActivity(imageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			}
			
			case 2:
			{
				// Display the error message
				Dialogs.showErrorMessage(task.context, msg.obj.toString(), false);
				break;
			}
			
			case 6:
			{
				Dialogs.showNonCancelableMessage(task.context, msg.obj.toString());
				break;
			}
		}
	}
}
