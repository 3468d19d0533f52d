/*
 * Starts a default transaction load for the account shown in AccountDetailsActivity, copying its
 * nickname, id and type into a fresh CartItem and passing it to the shared TransactionLoader.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.View;

import com.qualazo.androidapp.model.CartItem;
import com.qualazo.androidapp.backend.request.TransactionLoader;

final class AccountFormClickListener implements View.OnClickListener {

	final AccountDetailsActivity activity;

	AccountFormClickListener(AccountDetailsActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(View view) {
		final CartItem request = new CartItem();
		request.setAccountNickName(activity.accountNickName);
		request.setAccountId(activity.accountId);
		request.setAccountType(activity.accountType);
		// Marked as a non-search request, with empty start date, end date and type, and pending
		// set to "N".
		request.setSearchActivity(false);
		request.setStartDate("");
		request.setEndDate("");
		request.setType("");
		request.setPending("N");
		TransactionLoader.getInstance().loadTransactions(activity, request, false);
	}
}
