/*
 * Opens SearchHistoryListActivity in payer mode (isPayee false) for a result, so the reply comes
 * back to SearchHistoryActivity's result callback.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.view.View;

final class PayerSearchClickListener implements View.OnClickListener {
	final SearchHistoryActivity activity;
	PayerSearchClickListener(SearchHistoryActivity searchHistoryActivity){
		this.activity = searchHistoryActivity;
	}
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, SearchHistoryListActivity.class);
		intent.putExtra("isPayee", false);
		// Request code 401 marks the reply as the payer search, as opposed to 400 for the payee
		// search.
		this.activity.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 401);
		
	}
}
