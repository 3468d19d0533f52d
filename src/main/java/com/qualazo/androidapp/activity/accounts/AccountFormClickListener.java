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
		final CartItem cartItem = new CartItem();
		cartItem.setMaxQuantity(activity.accountNickName);
		cartItem.setShippingNote(activity.accountId);
		cartItem.setMinQuantity(activity.accountType);
		cartItem.setSelected(false);
		cartItem.setName("");
		cartItem.setImageUrl("");
		cartItem.setSku("");
		cartItem.setNote("N");
		TransactionLoader.getInstance().loadTransactions(activity, cartItem, false);
	}
}
