/*
 * Collects a from account, a to account and a date range, checks the range, and hands a TicketInfo
 * to TransferListLoader to search the transfer history. Account names come from the shared
 * AccountListLoader.accountList and are picked in a list screen opened for a result. The returned
 * index lands in fromIndex or toIndex, which later selects the account id. Both dates start as
 * today and are changed through a DatePickerDialog, whose callback writes into the field
 * isFromDate names. The indexes and date texts are saved and restored when the activity is
 * recreated.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.backend.request.TransferListLoader;
import com.qualazo.androidapp.dialog.CookieConfig;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.OrderItem;
import com.qualazo.androidapp.model.TicketInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The transfer history search: from and to accounts and a period.
 */
public class SearchTransferActivity extends BBTBaseActivity implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {

	private View searchButton;
	private RelativeLayout fromAccountLayout;
	private TextView fromAccountView;
	private TextView toAccountView;
	TextView fromDateView;
	TextView toDateView;
	/**
	 * Kept in the same order as accountNames, so an index returned by the list screen addresses
	 * both.
	 */
	private ArrayList accounts;
	String[] accountNames;
	/**
	 * -1 means no account was chosen; the search then sends an empty account id for that side.
	 */
	private int fromIndex = -1, toIndex = -1;
	/**
	 * Year, zero-based month and day used to open the date picker; onCreate sets them to today.
	 */
	int searchYear;
	int searchMonth;
	int searchDay;
	/**
	 * Chooses which field onDateSet writes: true for the start date, false for the end date.
	 */
	boolean isFromDate;

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		// Results arrive as an index into accountNames. Request code 200 fills the from account
		// and 201 the to account; any other code is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 200) {
				fromIndex = data.getIntExtra("index", 0);
				fromAccountView.setText(accountNames[fromIndex]);
			} else if (requestCode == 201) {
				toIndex = data.getIntExtra("index", 0);
				toAccountView.setText(accountNames[toIndex]);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click, before the clicked view is checked.
		final InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == fromAccountLayout) {
			Intent transferFromActIntent = new Intent(this, SearchAccountListActivity.class);
			transferFromActIntent.putExtra("AccountList", accountNames);
			transferFromActIntent.putExtra("transferType", getString(R.string.transfer_from));
			transferFromActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(transferFromActIntent, 200);
		} else if (v == searchButton) {
			try {
				// Parsed dates fall at midnight, so today's date is never later than now and
				// passes the two later-than-today checks.
				long today = System.currentTimeMillis();
				// Parsing ignores the two-digit widths, so unpadded text such as 3/5/2024 from
				// onCreate or onDateSet still reads as March 5.
				SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
				long startDate = (formatter.parse(fromDateView.getText().toString())).getTime();
				long endDate = (formatter.parse(toDateView.getText().toString())).getTime();

				// A negative time means a date before the 1970 epoch.
				if (startDate < 0L || endDate < 0L) {
					Dialogs.showErrorMessage(this, getString(R.string.invalid_date_selection_info), true);
				} else if (startDate > today) {
					Dialogs.showErrorMessage(this, getString(R.string.start_date_later_than_today_info), true);
				} else if (endDate > today) {
					Dialogs.showErrorMessage(this, getString(R.string.end_date_later_than_today_info), true);
				} else if (startDate > endDate) {
					Dialogs.showErrorMessage(this, getString(R.string.start_date_laterthan_end_date_info), true);
				} else if ((endDate - startDate) / 1000 > CookieConfig.COOKIE_MAX_AGE) {
					Dialogs.showErrorMessage(this, getString(R.string.date_difference_info), true);
				} else {
					TicketInfo form = new TicketInfo();
					form.setFromAccountId(fromIndex == -1 ? "" : ((OrderItem) accounts.get(fromIndex)).getAccountId());
					form.setFromAccountNickName(fromAccountView.getText().toString());
					form.setToAccountId(toIndex == -1 ? "" : ((OrderItem) accounts.get(toIndex)).getAccountId());
					form.setToAccountNickName(toAccountView.getText().toString());
					// Dates are reformatted on the way out, so 3/5/2024 is sent as 03/05/2024.
					form.setStartDate(formatter.format(new Date(startDate)));
					form.setEndDate(formatter.format(new Date(endDate)));
					TransferListLoader.getInstance().searchTransfers(this, form);
				}
			} catch (ParseException e) {
				Dialogs.showErrorMessage(this, getString(R.string.invalid_date_selection_info), true);
			} catch (Exception e) {
				Dialogs.showErrorMessage(this, getString(R.string.general_error_info), true);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_transfer);

		searchButton = (Button) findViewById(R.id.transfer_search_button);
		searchButton.setOnClickListener(this);

		// The accounts of the transfer account list, by nickname
		accounts = AccountListLoader.accountList == null ? new ArrayList() : AccountListLoader.accountList;
		accountNames = new String[accounts.size()];
		for (int i = 0; i < accounts.size(); i++) {
			accountNames[i] = ((OrderItem) accounts.get(i)).getNickName();
		}

		fromAccountLayout = (RelativeLayout) findViewById(R.id.search_from_account_layout);
		fromAccountLayout.setOnClickListener(this);
		RelativeLayout toAccountLayout = (RelativeLayout) findViewById(R.id.search_to_account_layout);
		// The to-account row uses its own listener, while onClick here handles the from-account
		// row.
		toAccountLayout.setOnClickListener(new SearchAccountListClickListener(this));

		fromAccountView = (TextView) findViewById(R.id.search_from_account);
		toAccountView = (TextView) findViewById(R.id.search_to_account);

		fromDateView = (TextView) findViewById(R.id.search_start_date);
		fromDateView.requestFocus();
		toDateView = (TextView) findViewById(R.id.search_end_date);

		final Calendar calendar = Calendar.getInstance();
		searchYear = calendar.get(Calendar.YEAR);
		searchMonth = calendar.get(Calendar.MONTH);
		searchDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Calendar months are zero-based, hence the +1: 5 March 2024 becomes 3/5/2024.
		final String today = String.valueOf(searchMonth + 1) + "/" + String.valueOf(searchDay) + "/" + String.valueOf(searchYear);
		fromDateView.setText(today);
		toDateView.setText(today);

		fromDateView.setOnTouchListener(new SearchFromDateTouchListener(this));
		toDateView.setOnTouchListener(new SearchToDateTouchListener(this));
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		// Dialog ids 1 and 2 both give the same picker, opened on
		// searchYear/searchMonth/searchDay; any other id returns null.
		if ((id == 1) || (id == 2)) {
			dialog = new DatePickerDialog(this, this, searchYear, searchMonth, searchDay);
		}
		return dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Example: year 2024, monthOfYear 11 and dayOfMonth 31 give 12/31/2024.
		final String newDate = String.valueOf(monthOfYear + 1) + "/"
				+ String.valueOf(dayOfMonth) + "/" + String.valueOf(year);
		if (isFromDate) {
			fromDateView.setText(newDate);
		} else {
			toDateView.setText(newDate);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle bnd) {
		fromIndex = bnd.getInt("fromIndex");
		toIndex = bnd.getInt("toIndex");
		fromDateView.setText(bnd.getString("startDate"));
		toDateView.setText(bnd.getString("endDate"));
		if (fromIndex != -1 && fromIndex < accountNames.length) {
			fromAccountView.setText(accountNames[fromIndex]);
		}
		if (toIndex != -1 && toIndex < accountNames.length) {
			toAccountView.setText(accountNames[toIndex]);
		}
		super.onRestoreInstanceState(bnd);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// These keys must match the ones read in onRestoreInstanceState.
		savedInstanceState.putInt("fromIndex", fromIndex);
		savedInstanceState.putInt("toIndex", toIndex);
		savedInstanceState.putString("startDate", fromDateView.getText().toString());
		savedInstanceState.putString("endDate", toDateView.getText().toString());
		super.onSaveInstanceState(savedInstanceState);
	}
}
