/*
 * Shows the nicknames of the payees held in PayeeListLoader.payees and returns the clicked row
 * position as "index" with RESULT_OK. onCreate copies each payee's nickname into the static
 * payeeNames array, which stays reachable from other classes after this screen finishes. Back
 * finishes with RESULT_CANCELED and an empty intent.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.FilterableOptionAdapter;
import com.qualazo.androidapp.backend.request.PayeeListLoader;
import com.qualazo.androidapp.model.Attribute;

import java.util.ArrayList;

public class PayeeListActivity extends BBTBaseActivity implements
		OnClickListener, OnItemClickListener {
	private ListView listView;
	private Button cancelButton;
	/**
	 * Rebuilt on each onCreate and shared statically; position i holds the nickname of
	 * payees.get(i).
	 */
	public static String[] payeeNames;
	public ArrayList payees;

	public PayeeListActivity() {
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

		// Reports this screen to the application's state tracking before the list is built.
		BBTApplication.trackState("Payee List for Bill Payment", "Bill Pay",
				"Bill Pay Transactions", "Bill Pay Transfers", "", "");

		this.payees = PayeeListLoader.payees;

		int size = 0;

		// A null or empty payee list leaves size at 0, giving an empty array and an empty list
		// instead of a NullPointerException.
		if ((this.payees != null) && (this.payees.size() != 0)) {
			size = payees.size();

		}
		payeeNames = new String[size];
		for (int i = 0; i < size; i++) {
			// The list is raw, so each element is cast; an element that is not an Attribute throws
			// ClassCastException here.
			PayeeListActivity.payeeNames[i] = ((Attribute) payees.get(i))
					.getPayeeNickName();

		}
		this.listView = (ListView) this.findViewById(android.R.id.list);
		this.listView.setAdapter(new FilterableOptionAdapter(this,
				PayeeListActivity.payeeNames));

		this.listView.setCacheColorHint(0);
		this.listView.setOnItemClickListener(this);
		this.listView
				.setOnFocusChangeListener(new PayeeListFocusListener(this));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		Intent intent = new Intent();

		// Only the row position is returned, so the caller needs the same payee order to map it
		// back to a payee.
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
