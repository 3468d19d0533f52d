/*
 * Handler that finishes a payment list request on the main thread. It dismisses and clears the
 * loader's progress dialog, then acts on message.what: 1 opens the list screen, 2 shows an error
 * whose title follows listType, and 6 shows the message that leads back to Logon.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.payments.PaymentListActivity;
import com.qualazo.androidapp.activity.payments.ScheduledPaymentListActivity;
import com.qualazo.androidapp.activity.payments.SearchHistoryActivity;
import com.qualazo.androidapp.activity.payments.SearchPaymentListActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class PaymentListHandler extends Handler {
	final PaymentListLoader owner;
	PaymentListHandler(PaymentListLoader owner) {
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// owner.progressDialog must be set when the message arrives; clearing it means each
		// message uses that dialog once.
		owner.progressDialog.dismiss();
		owner.progressDialog = null;
		switch (message.what) {
		case 1: {
			// searchMode wins over listType; without it, listType 1 opens scheduled payments, 3
			// search results, and any other value, for example 2, PaymentListActivity.
			if(owner.searchMode){
				Intent intent = new Intent(owner.context, SearchHistoryActivity.class);
				owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        	
			}
			else {
				if(owner.listType == 1) {
					Intent intent = new Intent(owner.context, ScheduledPaymentListActivity.class);
					intent.putExtra("sendOnDate", owner.sendOnDate);
					owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				else if(owner.listType == 3) {
					Intent intent = new Intent(owner.context, SearchPaymentListActivity.class);
					intent.putExtra("sendOnDate", owner.sendOnDate);
					owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				else {
					Intent intent = new Intent(owner.context, PaymentListActivity.class);
					intent.putExtra("sendOnDate", owner.sendOnDate);
					owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			}
			break;
		}
		// message.obj must be non-null here and in case 6, as toString is called on it.
		case 2: {
			if(owner.listType == 1){
				Dialogs.showTitledError(owner.context,owner.context.getString(R.string.no_scheduled_payments_tile),message.obj.toString());
			}
			else if(owner.listType == 2) {
				Dialogs.showTitledError(owner.context,owner.context.getString(R.string.no_payment_history_tile),message.obj.toString());
			}
			else if(owner.listType == 3) {
				Dialogs.showTitledError(owner.context,owner.context.getString(R.string.no_payment_history_tile),message.obj.toString());
			}
			else {
				Dialogs.showErrorMessage(owner.context, message.obj.toString(), true);
			}
			break;
		}
		case 6: {
			Dialogs.showNonCancelableMessage(owner.context, message.obj.toString());
			break;
		}
		// Other codes only dismiss the dialog.
		default:
			break;
		}
	}
}
