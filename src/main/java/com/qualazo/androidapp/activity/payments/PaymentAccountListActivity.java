/*
 * Lists accounts with their balances, taken from the "AccountList" and "BalanceList" string-array
 * extras, and finishes with the tapped row as "index" and RESULT_OK, or with RESULT_CANCELED and
 * an empty intent on back.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.AccountBalanceAdapter;

/**
 * Shows the accounts and balances passed in the intent and returns the index
 * of the selected account.
 */
public class PaymentAccountListActivity extends BBTBaseActivity implements
		OnClickListener, OnItemClickListener {
	private ListView listView;
	private Button cancelButton;

	public PaymentAccountListActivity() {
		super();
	}

	@Override
	public void onBackPressed() {
		this.setResult(Activity.RESULT_CANCELED, new Intent());
		this.finish();
	}

	@Override
	public void onClick(View v) {
		if (v == this.cancelButton) {
			this.setResult(Activity.RESULT_CANCELED, new Intent());
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.list_base);

		this.listView = (ListView) this.findViewById(android.R.id.list);

		// Both arrays are read straight from the starting intent and handed to the adapter; this
		// activity keeps no reference to them.
		this.listView.setAdapter(new AccountBalanceAdapter(this, this
				.getIntent().getStringArrayExtra("AccountList"), this
				.getIntent().getStringArrayExtra("BalanceList")));

		// A zero cache hint makes the list draw with a transparent background while scrolling.
		this.listView.setCacheColorHint(0);
		this.listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();

		// The row position is returned, so the caller interprets it against the order of the
		// arrays it passed in.
		intent.putExtra("index", position);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent kEvent) {
		// On API levels up to DONUT the framework does not call onBackPressed, so the first back
		// press (repeat count 0) is routed there by hand.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.DONUT) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& kEvent.getRepeatCount() == 0) {
				this.onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, kEvent);
	}
}
