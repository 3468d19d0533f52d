/*
 * Carries out the outcome of a TransferTask on the handler's thread. After closing the task's
 * progress dialog it opens the confirmation or approval screen, shows an error, or raises a dialog
 * whose buttons lead back into the transfer flow. Code 1 covers both a finished validation and a
 * finished submission, told apart by controller.validating, and 14 reopens confirmation with a
 * duplicate-transfer message. Codes 13 and 16 show non-cancelable dialogs whose listeners either
 * reload the transfer account list through AccountListLoader or call continueTransfer, while 2 and
 * 6 show the text from msg.obj.
 */
package com.qualazo.androidapp.backend.request;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.transfers.TransferApprovedActivity;
import com.qualazo.androidapp.activity.transfers.TransferConfirmationActivity;
import com.qualazo.androidapp.dialog.Dialogs;

final class TransferResultHandler extends Handler {
	
	/**
	 * Source of the context, the transferInfo and the task values (sendOnDate, refNo,
	 * disclosureMsg, cutoffTime) copied into each intent.
	 */
	final TransferTask controller;
	
	TransferResultHandler(final TransferTask controller) {
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg) {		
		super.handleMessage(msg);
		
		// Dismissed for every code before the switch, so the spinner does not stay up behind the
		// next screen or dialog.
		controller.progressDialog.dismiss();
		TransferTask.clearProgressDialog(controller);
		
		switch (msg.what) {
		case 1:
			// While validating, the confirmation screen receives the transfer as entered,
			// including ids, balances and the transfer date from transferInfo, with
			// showScheduledMessage false.
			if (controller.validating) {
				final Intent intent = new Intent(controller.context,  TransferConfirmationActivity.class);
				intent.putExtra("showScheduledMessage",false);
				intent.putExtra("transferFromAccountId", controller.transferInfo.getFromAccountId());
				intent.putExtra("frmAcctNickName", controller.transferInfo.getFromAccountNickName());
				intent.putExtra("transferFromBalance", controller.transferInfo.getFromBalance());
				intent.putExtra("transferToAccountId", controller.transferInfo.getToAccountId());
				intent.putExtra("toAcctNickName", controller.transferInfo.getToAccountNickName());
				intent.putExtra("transferToBalance ", controller.transferInfo.getToBalance());
				intent.putExtra("amount", controller.transferInfo.getAmount());
				intent.putExtra("frequency", controller.transferInfo.getFrequency());
				intent.putExtra("noOfTransfers", controller.transferInfo.getNumberOfTransfers());
				intent.putExtra("isRecurring", controller.transferInfo.isRecurring());
				intent.putExtra("refNo", controller.transferInfo.getRefNo());
				intent.putExtra("recurrrefID", controller.transferInfo.getRecurringRefId());
				intent.putExtra("isEditTransfer", controller.transferInfo.isEditTransfer());
				intent.putExtra("memo", controller.transferInfo.getMemo());
				intent.putExtra("transferDate", controller.transferInfo.getTransferDate());
				intent.putExtra("disclosureMsg", controller.disclosureMsg);
				intent.putExtra("cutoffTime", controller.cutoffTime);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				controller.context.startActivity(intent);
			} else {

				// After submission, the approval screen takes the date and reference number from
				// the task itself (sendOnDate, refNo) rather than from transferInfo.
				final Intent intent = new Intent(controller.context,  TransferApprovedActivity.class);
				intent.putExtra("frmAcctNickName", controller.transferInfo.getFromAccountNickName());
				intent.putExtra("transferFromBalance", controller.transferInfo.getFromBalance());
				intent.putExtra("toAcctNickName", controller.transferInfo.getToAccountNickName());
				intent.putExtra("transferToBalance ", controller.transferInfo.getToBalance());
				intent.putExtra("amount", controller.transferInfo.getAmount());
				intent.putExtra("frequency", controller.transferInfo.getFrequency());
				intent.putExtra("noOfTransfers", controller.transferInfo.getNumberOfTransfers());
				intent.putExtra("memo", controller.transferInfo.getMemo());
				intent.putExtra("transferDate", controller.sendOnDate);
				intent.putExtra("disclosureMsg", controller.disclosureMsg);
				intent.putExtra("refNo", controller.refNo);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				controller.context.startActivity(intent);
			}
			break;
		case 2:
			Dialogs.showErrorMessage(controller.context, msg.obj.toString(), true);
			break;
		case 6:
			Dialogs.showNonCancelableMessage(controller.context, msg.obj.toString());
			break;
		case 13:  // Transfer cancelled
			AlertDialog.Builder builder = new AlertDialog.Builder(controller.context);
			builder.setMessage(controller.context.getString(R.string.transfer_cancelled_info));
			// Non-cancelable, so the dialog closes only through its OK button, whose listener
			// reloads the transfer account list.
			builder.setCancelable(false);
			builder.setPositiveButton(controller.context.getString(R.string.ok_button), new TransferRetryListener(this));
			builder.show();
			break;
		case 14:
			final Intent confirmIntent = new Intent(controller.context,  TransferConfirmationActivity.class);
			confirmIntent.putExtra("showScheduledMessage", true);
			// isContinueTransfer mirrors controller.continueFlag; msg.obj holds the text passed on
			// as dupTransferMsg.
			if(controller.continueFlag)
				confirmIntent.putExtra("isContinueTransfer",true );
			else
				confirmIntent.putExtra("isContinueTransfer",false);
			confirmIntent.putExtra("dupTransferMsg", msg.obj.toString());
			confirmIntent.putExtra("transferFromAccountId", controller.transferInfo.getFromAccountId());
			confirmIntent.putExtra("frmAcctNickName", controller.transferInfo.getFromAccountNickName());
			confirmIntent.putExtra("transferFromBalance", controller.transferInfo.getFromBalance());
			confirmIntent.putExtra("transferToAccountId", controller.transferInfo.getToAccountId());
			confirmIntent.putExtra("toAcctNickName", controller.transferInfo.getToAccountNickName());
			confirmIntent.putExtra("transferToBalance ", controller.transferInfo.getToBalance());
			confirmIntent.putExtra("amount", controller.transferInfo.getAmount());
			confirmIntent.putExtra("frequency", controller.transferInfo.getFrequency());
			confirmIntent.putExtra("noOfTransfers", controller.transferInfo.getNumberOfTransfers());
			confirmIntent.putExtra("isRecurring", controller.transferInfo.isRecurring());
			confirmIntent.putExtra("refNo", controller.transferInfo.getRefNo());
			confirmIntent.putExtra("recurrrefID", controller.transferInfo.getRecurringRefId());
			confirmIntent.putExtra("isEditTransfer", controller.transferInfo.isEditTransfer());
			confirmIntent.putExtra("memo", controller.transferInfo.getMemo());
			// Unlike the validation path of code 1, this confirmation takes transferDate from
			// controller.sendOnDate.
			confirmIntent.putExtra("transferDate", controller.sendOnDate);
			confirmIntent.putExtra("disclosureMsg", controller.disclosureMsg);
			confirmIntent.putExtra("cutoffTime", controller.cutoffTime);
			confirmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			controller.context.startActivity(confirmIntent);
		 	break;
		case 16:
			// The warning text comes from msg.obj; with cancel disabled, the user must pick the
			// positive button to continue the transfer or the negative one to reload the transfer
			// account list.
			AlertDialog.Builder cutoffWarning = new AlertDialog.Builder(controller.context);
			cutoffWarning.setMessage(msg.obj.toString());
			cutoffWarning.setCancelable(false);
			cutoffWarning.setPositiveButton(controller.context.getString(R.string.ok_button),new ContinueTransferListener(this));
			cutoffWarning.setNegativeButton(controller.context.getString(R.string.cancel_button), new CancelRetryListener(this));
			cutoffWarning.show();
			break;
		}
	}
}
