/*
 * Shows a selectable list of either payees or accounts for the history search, chosen by the
 * isPayee extra. Names are copied from PaymentListLoader's static lists into static arrays and
 * shown through FilterableOptionAdapter. Tapping a row returns its position as the index extra
 * with RESULT_OK. Back or close returns RESULT_CANCELED with an empty intent.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.FilterableOptionAdapter;
import com.qualazo.androidapp.backend.request.PaymentListLoader;
import com.qualazo.androidapp.model.Attribute;
import com.qualazo.androidapp.model.ContactDetails;

import java.util.ArrayList;

/**
 * This activity class is responsible to process user interactions on payee list
 * and account list screens of search payment history.
 * 
 * 
 */

public class SearchHistoryListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * These are static, so each opening of the screen replaces the array built the previous time.
	 */
	public static String[] payeeNames,accountNames;
	public ArrayList payees, accounts;
	private ListView listView;
	private Button closeButton;

	/**
	 * RESULT_CANCELED makes the caller's RESULT_OK check skip this result, so the earlier choice
	 * stays.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_base);
		listView = (ListView) findViewById(android.R.id.list);
		Intent intent = getIntent();
		boolean isPayee=intent.getBooleanExtra("isPayee",false);

		if(isPayee){
			int length = 0;
			payees = PaymentListLoader.searchPayees;
			// A null or empty list gives a zero-length array, so the screen shows no rows instead
			// of failing.
			if (payees != null && payees.size() != 0) {
				length = payees.size();
			}
			payeeNames = new String[length];
			for (int i = 0; i < length; i++) {
				payeeNames[i] = ((Attribute) payees.get(i)).getPayeeNickName();
			}

			listView.setAdapter(new FilterableOptionAdapter(this,payeeNames));
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(this);
		}
		else{
			int length = 0;
			accounts = PaymentListLoader.searchAccounts;
			if (accounts != null && accounts.size() != 0) {
				length = accounts.size();
			}
			accountNames = new String[length];
			for (int i = 0; i < length; i++) {
				accountNames[i] = ((ContactDetails) accounts.get(i)).getNickName();
			}

			listView.setAdapter(new FilterableOptionAdapter(this,accountNames));

		}
		// For payees, these repeat what the payee branch already set. For accounts, they are the
		// only setup of color hint and click handling.
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(this);
		listView.setOnFocusChangeListener(new SearchHistoryListFocusListener(this));
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		final InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		final Intent intent = new Intent();
		// The caller looks this position up in the same PaymentListLoader list, so that list's
		// order must stay the same until the result arrives.
		intent.putExtra("index", position);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// On SDK levels up to DONUT, the platform does not call onBackPressed itself, so the first
		// back press is sent to it here. Later versions use the normal key handling.
		if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
