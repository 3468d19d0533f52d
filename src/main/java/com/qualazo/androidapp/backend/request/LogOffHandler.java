/*
 * Closes LogOffTask's loading dialog when its worker reports back. It then shows a dismissable
 * message, either the fixed log-off text for code 1 or message.obj for code 2, passing the task's
 * silent flag through.
 */
package com.qualazo.androidapp.backend.request;

import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class LogOffHandler extends Handler {
	final LogOffTask owner;
	LogOffHandler(LogOffTask owner) {
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		owner.progressDialog.dismiss();
		owner.progressDialog = null;
		switch (message.what) {
		case 1: {
			Dialogs.showDismissableMessage(owner.context, owner.context.getString(R.string.successfull_logoff_info), owner.silent);
			break;
		}
		case 2: {
			Dialogs.showDismissableMessage(owner.context,message.obj.toString(), owner.silent);
			break;
		}
		default:
			break;
		}
	}
}
