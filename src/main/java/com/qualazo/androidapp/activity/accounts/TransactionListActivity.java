/*
 * Lists the transactions that TransactionLoader left in its static transactions field, for the
 * account and criteria in the "transactionBundle" extra. Four filter buttons (all, debit, credit
 * and pending) each rebuild a request from that bundle and ask TransactionLoader to load again.
 * The button matching the bundle's PENDING and type values is drawn as selected. A tap on a
 * transaction opens TransactionDetailsActivity with its fields, and the same screen serves both
 * search results, where the pending filter is hidden, and recent activity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.TransactionColorAdapter;
import com.qualazo.androidapp.backend.request.TransactionLoader;
import com.qualazo.androidapp.model.BannerItem;
import com.qualazo.androidapp.model.CartItem;

import java.util.ArrayList;

/**
 * This activity displays all Account Transactions that are available to the user.
 */

public class TransactionListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button					backButton, creditButton, debitButton, allTransactionButton, pendingButton;
	/**
	 * The BannerItem list shown by the adapter; onItemClick indexes it by row position, so it must
	 * be the same list, in the same order, that the adapter was given.
	 */
	private ArrayList	transactions;
	private BannerItem selectedTransaction;
	private ListView				transactionListView;
	/**
	 * Account and search criteria this list was loaded with; filter clicks copy them into the next
	 * request.
	 */
	private Bundle					transactionBundle;

	/**
	 * Method to perform an action when the some visual or keypad item is clicked.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else {
			// Pending stays "N" unless the pending button was clicked; that button sets pending to
			// "Y" and sets no type here.
			CartItem request = new CartItem();
			request.setPending("N");
			if (v == allTransactionButton) {
				// All transactions are requested with an empty type.
				request.setType("");

			} else if (v == debitButton) {
				request.setType("DEBIT");
			} else if (v == creditButton) {
				request.setType("CREDIT");

			} else if (v == pendingButton) {
				request.setPending("Y");
			}

			// Account and search criteria are copied unchanged, so switching filters keeps the
			// same date, amount and check-number ranges.
			request.setAccountNickName(transactionBundle.getString("accountNickName"));
			request.setAccountId(transactionBundle.getString("accountId"));
			request.setAccountType(transactionBundle.getString("accountType"));
			request.setStartDate(transactionBundle.getString("startDate"));
			request.setEndDate(transactionBundle.getString("endDate"));
			request.setHighAmount(transactionBundle.getString("highAmount"));
			request.setLowAmount(transactionBundle.getString("lowAmount"));
			request.setHighCheckNum(transactionBundle.getString("highCheckNum"));
			request.setLowCheckNum(transactionBundle.getString("lowCheckNum"));
			request.setSearchActivity(transactionBundle.getBoolean("isSearchActivity"));

			TransactionLoader.getInstance().loadTransactions(this, request, true);
		}
	}

	/**
	 * Method displays a list of the Account Transactions analyzing the two conditions:
	 * <ul>
	 * <li>if the list is the result of a search.
	 * <li>if the currently selected account is VISOR/MAC.
	 * </ul>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction);
		allTransactionButton = (Button) findViewById(R.id.all_transaction_button);
		allTransactionButton.setOnClickListener(this);
		debitButton = (Button) findViewById(R.id.debit_transaction_button);
		debitButton.setOnClickListener(this);
		creditButton = (Button) findViewById(R.id.credit_transaction_button);
		creditButton.setOnClickListener(this);
		pendingButton = (Button) findViewById(R.id.pending_transaction_button);
		pendingButton.setOnClickListener(this);

		transactionBundle = getIntent().getBundleExtra("transactionBundle");
		// Read from the loader's static field, so this shows whatever the last load stored there.
		transactions = TransactionLoader.transactions;

		// Search results hide the pending filter and use the search title; otherwise the
		// recent-activity title is used.
		if (getIntent().getBundleExtra("transactionBundle").getBoolean("isSearchActivity")) {
            getSupportActionBar().setTitle(getString(R.string.title_transaction_results));
			pendingButton.setVisibility(View.GONE);
			BBTApplication.trackState("Search Results", "Account Information", "Account Search", "Search Results", "", "");
		} else {
            getSupportActionBar().setTitle(getString(R.string.title_recent_activity_results));
			BBTApplication.trackState("Recent Transactions", "Account Information", "Account Transactions", "Account Information", "", "");
		}

		String type = transactionBundle.getString("type");

		// A PENDING of "Y", in any case, takes priority over type; then DEBIT, then CREDIT, and
		// any other type highlights the all button. The selected button gets background #31383e
		// with text #ffffff, and the other three get the reverse pair.
		if (transactionBundle.getString("PENDING").equalsIgnoreCase("Y")) {
			pendingButton.setBackgroundColor(Color.parseColor("#31383e"));
			pendingButton.setTextColor(Color.parseColor("#ffffff"));
			debitButton.setBackgroundColor(Color.parseColor("#ffffff"));
			debitButton.setTextColor(Color.parseColor("#31383e"));
			creditButton.setBackgroundColor(Color.parseColor("#ffffff"));
			creditButton.setTextColor(Color.parseColor("#31383e"));
			allTransactionButton.setBackgroundColor(Color.parseColor("#ffffff"));
			allTransactionButton.setTextColor(Color.parseColor("#31383e"));
		} else if (type.equalsIgnoreCase("DEBIT")) {
			debitButton.setBackgroundColor(Color.parseColor("#31383e"));
			debitButton.setTextColor(Color.parseColor("#ffffff"));
			creditButton.setBackgroundColor(Color.parseColor("#ffffff"));
			creditButton.setTextColor(Color.parseColor("#31383e"));
			allTransactionButton.setBackgroundColor(Color.parseColor("#ffffff"));
			allTransactionButton.setTextColor(Color.parseColor("#31383e"));
			pendingButton.setBackgroundColor(Color.parseColor("#ffffff"));
			pendingButton.setTextColor(Color.parseColor("#31383e"));
		} else if (type.equalsIgnoreCase("CREDIT")) {
			debitButton.setBackgroundColor(Color.parseColor("#ffffff"));
			debitButton.setTextColor(Color.parseColor("#31383e"));
			creditButton.setBackgroundColor(Color.parseColor("#31383e"));
			creditButton.setTextColor(Color.parseColor("#ffffff"));
			allTransactionButton.setBackgroundColor(Color.parseColor("#ffffff"));
			allTransactionButton.setTextColor(Color.parseColor("#31383e"));
			pendingButton.setBackgroundColor(Color.parseColor("#ffffff"));
			pendingButton.setTextColor(Color.parseColor("#31383e"));
		} else {
			debitButton.setBackgroundColor(Color.parseColor("#ffffff"));
			debitButton.setTextColor(Color.parseColor("#31383e"));
			creditButton.setBackgroundColor(Color.parseColor("#ffffff"));
			creditButton.setTextColor(Color.parseColor("#31383e"));
			allTransactionButton.setBackgroundColor(Color.parseColor("#31383e"));
			allTransactionButton.setTextColor(Color.parseColor("#ffffff"));
			pendingButton.setBackgroundColor(Color.parseColor("#ffffff"));
			pendingButton.setTextColor(Color.parseColor("#31383e"));
		}

		transactionListView = (ListView) findViewById(android.R.id.list);
		// With no transactions, a one-row placeholder adapter shows the no-details text and no
		// click listener is attached, so that row opens nothing.
		if (transactions == null || transactions.size() == 0) {
			transactionListView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row, R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
		} else {
			// The isVISORMAC flag is passed straight to TransactionColorAdapter as its third
			// argument.
			if (getIntent().getBundleExtra("transactionBundle").getBoolean("isVISORMAC")) {
				transactionListView.setAdapter(new TransactionColorAdapter(this, transactions, true));
			} else {
				transactionListView.setAdapter(new TransactionColorAdapter(this, transactions, false));
			}
			transactionListView.setOnItemClickListener(this);
		}
	}

	/**
	 * Method to pass all the details of a specific account transaction from one activity to another.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(this, TransactionDetailsActivity.class);
		if (transactions != null) {
			// The position indexes transactions directly, so this relies on the adapter showing
			// that list in the same order.
			selectedTransaction = (BannerItem) transactions.get(position);
			Bundle transactionDetailsBundle = new Bundle();
			// Account name and id come from the incoming bundle; the rest are this transaction's
			// own fields, under the keys TransactionDetailsActivity reads.
			transactionDetailsBundle.putCharSequence("accountNickName", getIntent().getBundleExtra("transactionBundle").getString("accountNickName"));
			transactionDetailsBundle.putCharSequence("accountId", getIntent().getBundleExtra("transactionBundle").getString("accountId"));
			transactionDetailsBundle.putCharSequence("type", selectedTransaction.getType());
			transactionDetailsBundle.putCharSequence("desc", selectedTransaction.getDesc());
			transactionDetailsBundle.putCharSequence("altDesc", selectedTransaction.getAltDesc());
			transactionDetailsBundle.putCharSequence("postedDate", selectedTransaction.getPostedDate());
			transactionDetailsBundle.putCharSequence("amount", selectedTransaction.getAmount());
			transactionDetailsBundle.putCharSequence("status", selectedTransaction.getStatus());
			transactionDetailsBundle.putCharSequence("checkNbr", selectedTransaction.getCheckNbr());
			transactionDetailsBundle.putCharSequence("refNbr", selectedTransaction.getRefNbr());
			transactionDetailsBundle.putCharSequence("viewImageLabel", selectedTransaction.getViewImageLabel());
			intent.putExtra("transactionDetailsBundle", transactionDetailsBundle);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

}
