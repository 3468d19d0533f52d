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
		request.setMaxQuantity(activity.accountNickName);
		request.setShippingNote(activity.accountId);
		request.setMinQuantity(activity.accountType);
		request.setSelected(false);
		request.setName("");
		request.setImageUrl("");
		request.setSku("");
		request.setNote("N");
		TransactionLoader.getInstance().loadTransactions(activity, request, false);
	}
}
