package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.view.View;

final class PayerSearchClickListener implements View.OnClickListener {
	final SearchHistoryActivity activity;
	PayerSearchClickListener(SearchHistoryActivity searchHistoryActivity){
		this.activity = searchHistoryActivity;
	}
	public final void onClick(View v1) {
		Intent intent = new Intent(this.activity, SearchHistoryListActivity.class);
		intent.putExtra("isPayee", false);
		this.activity.startActivityForResult(intent.addFlags(67108864), 401);
		
	}
}
