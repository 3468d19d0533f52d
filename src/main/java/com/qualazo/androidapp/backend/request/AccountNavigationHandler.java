/*
 * Turns the result codes sent by a TransactionLoader's worker into UI actions on the handler's
 * thread. Every message first dismisses and clears the loader's progress dialog. After that, code
 * 1 opens the transaction list built from loader.request, 15 opens loan account details filled
 * from a JSON reply, 2 shows a cancelable error and 6 a non-cancelable message. Any other code
 * only clears the dialog.
 */
package com.qualazo.androidapp.backend.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.AccountDetailsActivity;
import com.qualazo.androidapp.activity.accounts.TransactionListActivity;
import com.qualazo.androidapp.dialog.Dialogs;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountNavigationHandler extends Handler {
	
	/**
	 * Read for its context, request, bundle and searchMode fields; the handler keeps no state of
	 * its own.
	 */
	final TransactionLoader loader;
	
	AccountNavigationHandler(final TransactionLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		final Intent intent;
		// Dismissal comes before the switch so the spinner closes for every code, including
		// unknown ones; clearProgressDialog then drops the loader's reference to it.
		loader.progressDialog.dismiss();
		TransactionLoader.clearProgressDialog(loader);
		
		switch (msg.what) {
		case 1:
			intent = new Intent(loader.context, TransactionListActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putCharSequence("accountId", loader.request.getAccountId());
			bundle.putCharSequence("accountType", loader.request.getAccountType());
			// Trimmed, case-insensitive match: an account type of " vis " or "Mac" sets isVISORMAC
			// to true, and anything else sets it to false.
			if (loader.request.getAccountType().trim().equalsIgnoreCase("VIS") || (loader.request.getAccountType().trim().equalsIgnoreCase("MAC")))
				bundle.putBoolean("isVISORMAC", true);
			else
				bundle.putBoolean("isVISORMAC", false);
			bundle.putCharSequence("accountNickName", loader.request.getAccountNickName());
			bundle.putCharSequence("startDate", loader.request.getStartDate());
			bundle.putCharSequence("endDate", loader.request.getEndDate());
			bundle.putCharSequence("highAmount", loader.request.getHighAmount());
			bundle.putCharSequence("lowAmount", loader.request.getLowAmount());
			bundle.putCharSequence("highCheckNum", loader.request.getHighCheckNum());
			bundle.putCharSequence("lowCheckNum", loader.request.getLowCheckNum());
			bundle.putCharSequence("type", loader.request.getType());
			bundle.putCharSequence("PENDING", loader.request.getPending());
			bundle.putBoolean("isSearchActivity", loader.request.isSearchActivity());
			intent.putExtra("transactionBundle", bundle);
			// CLEAR_TOP brings an existing TransactionListActivity in the task forward and removes
			// the activities above it, instead of stacking a second copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			loader.context.startActivity(intent);
			// In search mode the calling screen is finished after the launch; this cast requires
			// loader.context to be an Activity.
			if (loader.searchMode) {
				((Activity)loader.context).finish();
			}	
			break;
		case 2:
			Dialogs.showErrorMessage(loader.context, msg.obj.toString(), true);
			break;
		case 6:
			Dialogs.showNonCancelableMessage(loader.context, msg.obj.toString());
			break;
		case 15: // Account details for loans
			intent = new Intent(loader.context, AccountDetailsActivity.class);
			try{
				// msg.obj must hold the JSON reply as text. Every listed key is required, and the
				// first missing one throws and skips the launch.
				final JSONObject accountJsonObj=new JSONObject(msg.obj.toString());
				// Values go into the loader's own bundle, so any keys already in it travel to
				// AccountDetailsActivity alongside these.
				loader.bundle.putCharSequence("principalBalanceDisp", accountJsonObj.getString("principalBalanceDisp"));
				loader.bundle.putCharSequence("amountDueDisp", accountJsonObj.getString("amountDueDisp"));
				loader.bundle.putCharSequence("amountDueDate", accountJsonObj.getString("amountDueDate"));
				loader.bundle.putCharSequence("interestRateDisp", accountJsonObj.getString("interestRateDisp"));
				loader.bundle.putCharSequence("nextDueDate", accountJsonObj.getString("nextDueDate"));
				loader.bundle.putCharSequence("escrowAmtDisp", accountJsonObj.getString("escrowAmtDisp"));
				loader.bundle.putCharSequence("optionalInsuranceAmountDisp", accountJsonObj.getString("optionalInsuranceAmountDisp"));
				loader.bundle.putCharSequence("maturityDate", accountJsonObj.getString("maturityDate"));
				loader.bundle.putCharSequence("originalLoanAmountDisp", accountJsonObj.getString("originalLoanAmountDisp"));
				loader.bundle.putCharSequence("lastPymtAmtDisp", accountJsonObj.getString("lastPymtAmtDisp"));
				loader.bundle.putCharSequence("lastPymtDate", accountJsonObj.getString("lastPymtDate"));
				loader.bundle.putCharSequence("lateFeeDueDisp", accountJsonObj.getString("lateFeeDueDisp"));
				loader.bundle.putCharSequence("principalandInterestAmtDisp", accountJsonObj.getString("principalandInterestAmtDisp"));
				loader.bundle.putCharSequence("escrowBalanceDisp", accountJsonObj.getString("escrowBalanceDisp"));
				loader.bundle.putCharSequence("taxPaidDisp", accountJsonObj.getString("taxPaidDisp"));
				loader.bundle.putCharSequence("interestPaid", accountJsonObj.getString("interestPaid"));
				loader.bundle.putCharSequence("closingDate", accountJsonObj.getString("closingDate"));
				loader.bundle.putCharSequence("otherFeesDisp", accountJsonObj.getString("otherFeesDisp"));
				loader.bundle.putCharSequence("principalPaidYTDDisp", accountJsonObj.getString("principalPaidYTDDisp"));
				loader.bundle.putCharSequence("interestPaidYTDDisp", accountJsonObj.getString("interestPaidYTDDisp"));
				loader.bundle.putCharSequence("taxesPaidYTDDisp", accountJsonObj.getString("taxesPaidYTDDisp"));
				loader.bundle.putCharSequence("hazardInsPaidYTDDisp", accountJsonObj.getString("hazardInsPaidYTDDisp"));
			} catch (JSONException e) {
				Dialogs.showErrorMessage(loader.context, loader.context.getString(R.string.general_error_info), true);
				break;
			}
			intent.putExtra("accountDetailsBundle", loader.bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			loader.context.startActivity(intent);
			break;
		}
	}	
}
