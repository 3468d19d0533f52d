/*
 * Starts a transaction search from AccountDetailsActivity. It logs the "Search For Transactions"
 * state, then shows a list of options from transaction_search_option. A pick goes to
 * TransactionSearchOptionListener and Cancel goes to CancelDialogListener; both hold this listener
 * so they can reach the activity's account fields.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.view.View;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;

final class TransactionSearchClickListener implements View.OnClickListener {
	
	final AccountDetailsActivity activity; 
	
	TransactionSearchClickListener(AccountDetailsActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(View view) {
		BBTApplication.trackState("Search For Transactions", 
        		  "Account Information",
                  "Account Search", 
                  "Transactions Search",
                  "",
                  "");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Icon 0 leaves the dialog title without an icon.
        builder.setIcon(0);
        builder.setTitle(activity.getString(R.string.title_transaction_search_option));
        builder.setItems(R.array.transaction_search_option, new TransactionSearchOptionListener(this));
        builder.setPositiveButton(
				activity.getResources().getString(R.string.cancel_button),
				new CancelDialogListener(this));
        builder.show();
	}
}
