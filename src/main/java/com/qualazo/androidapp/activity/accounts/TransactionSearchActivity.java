/*
 * Screen for searching one account's transactions by amount, date or check number range, chosen by
 * the intent's "index" extra as 0, 1 or 2. onCreate loads the matching layout and wires its
 * fields; the date fields open pickers through the touch listeners, which store year, month, day
 * and pickingStart here for onCreateDialog and TransactionDateSetListener. On search, onClick
 * checks the inputs, shows an alert for the first problem found, and otherwise fills a CartItem
 * with the account extras and criteria and passes it to TransactionLoader.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.TransactionCallback;
import com.qualazo.androidapp.backend.request.TransactionLoader;
import com.qualazo.androidapp.dialog.CurrencyFormatter;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.CartItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TransactionSearchActivity extends BBTBaseActivity implements
		View.OnClickListener, View.OnKeyListener {

	/**
	 * Set only for the date layout; each holds M/D/YYYY text that the touch listeners parse and
	 * the search step parses again.
	 */
	TextView startDate;
	TextView endDate;
	/**
	 * Set by the touch listeners before a picker opens; tells TransactionDateSetListener which
	 * field gets the chosen date.
	 */
	boolean pickingStart = false;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int START_DATE_DIALOG = 1;
	static final int END_DATE_DIALOG = 2;
	/**
	 * year, zero-based month and day seed the pickers; onCreate sets today, and each touch
	 * listener overwrites them from its own field before showing its dialog.
	 */
	int year;
	int month;
	int day;
	private Button searchButton;
	private Button cancelButton;
	private EditText highAmount;
	private EditText lowAmount;
	private EditText fromCheck;
	private EditText toCheck;
	/**
	 * 0 is amount, 1 is date, 2 is check number.
	 */
	private int searchType;

	/**
	 * One listener serves both pickers, reading pickingStart to pick the target field.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new TransactionDateSetListener(
			this);

	@Override
	public void onClick(View button) {

		// The keyboard is hidden for either button before acting.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(button.getWindowToken(), 0);
		TransactionCallback callback = TransactionLoader.getInstance();

		if (button == searchButton) {
			try {
				// Every validation alert reuses this builder, whose OK button only cancels the
				// alert.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setPositiveButton(getString(R.string.ok_button),
						new TransactionSearchCancelListener(this));

				// Account id, type and nickname come from the launching intent; an empty type and
				// pending "N" are set for every search type.
				CartItem request = new CartItem();
				request.setAccountId(getIntent().getExtras().getString(
						"accountId"));
				request.setAccountType(getIntent().getExtras().getString(
						"accountType"));
				request.setAccountNickName(getIntent().getExtras().getString(
						"accountNickName"));
				request.setSearchActivity(true);
				request.setType("");
				request.setPending("N");

				if (searchType == 1) {
					long currentTime = System.currentTimeMillis();
					SimpleDateFormat transactionDateFormat = new SimpleDateFormat(
							"MM/dd/yyyy");
					// MM/dd/yyyy reads "3/7/2024" as midnight local time that day; text that does
					// not parse throws and reaches the catch below.
					long startTime = transactionDateFormat.parse(
							startDate.getText().toString()).getTime();
					long endTime = transactionDateFormat.parse(
							endDate.getText().toString()).getTime();

					// A negative time means a date before 1970.
					if (startTime < 0) {
						builder.setMessage(getString(R.string.invalid_date_selection_info));
						builder.show();
					} else if (endTime < 0) {
						builder.setMessage(getString(R.string.invalid_date_selection_info));
						builder.show();
					} else if (startTime > currentTime
							|| endTime > currentTime) {
						if (startTime > currentTime) {
							builder.setMessage(getString(R.string.start_date_later_than_today_info));
							builder.show();
						} else if (endTime > currentTime) {
							builder.setMessage(getString(R.string.end_date_later_than_today_info));
							builder.show();
						}
					} else if (startTime > endTime) {
						builder.setMessage(getString(R.string.start_date_laterthan_end_date_info));
						builder.show();
					} else {
						Date start = new Date(startTime);
						Date end = new Date(endTime);
						// Dates are formatted back with the same pattern, so "3/7/2024" is sent as
						// "03/07/2024".
						request.setStartDate(transactionDateFormat.format(start));
						request.setEndDate(transactionDateFormat.format(end));
						callback.loadTransactions(this, request, false);
					}
				} else if (searchType == 0) {
					String highDollar = highAmount.getText().toString();
					String lowDollar = lowAmount.getText().toString();

					// Empty checks run before rounding so each missing field gets its own message.
					if (highDollar.equalsIgnoreCase("")
							&& lowDollar.equalsIgnoreCase("")) {
						builder.setMessage(getString(R.string.transaction_amount_empty_info));
						builder.show();
					} else if (lowDollar.equalsIgnoreCase("")) {
						builder.setMessage(getString(R.string.transaction_low_amount_empty_info));
						builder.show();
					} else if (highDollar.equalsIgnoreCase("")) {
						builder.setMessage(getString(R.string.transaction_high_amount_empty_info));
						builder.show();
					} else {
						// The rounded strings are what get compared and sent; a result of "-1" is
						// treated as an invalid amount.
						highDollar = CurrencyFormatter.roundToCents(highDollar);
						lowDollar = CurrencyFormatter.roundToCents(lowDollar);
						if (lowDollar.equalsIgnoreCase("-1")) {
							builder.setMessage(getString(R.string.invalid_amount_zero_info));
							builder.show();
						} else if (highDollar.equalsIgnoreCase("-1")) {
							builder.setMessage(getString(R.string.invalid_amount_zero_info));
							builder.show();
						} else if ((highDollar.equalsIgnoreCase("0.00"))
								&& (lowDollar.equalsIgnoreCase("0.00"))) {
							builder.setMessage(getString(R.string.invalid_amount_zero_info));
							builder.show();
						} else if (Double.parseDouble(highDollar) < Double
								.parseDouble(lowDollar)) {
							builder.setMessage(getString(R.string.high_amount_invalid_info));
							builder.show();
						} else {
							request.setHighAmount(highDollar);
							request.setLowAmount(lowDollar);
							callback.loadTransactions(this, request, false);
						}
					}
				} else if (searchType == 2) {
					String from = fromCheck.getText().toString();
					String to = toCheck.getText().toString();

					if (from.equalsIgnoreCase("") && to.equalsIgnoreCase("")) {
						builder.setMessage(getString(R.string.transaction_check_empty_info));
						builder.show();
					} else if (from.equalsIgnoreCase("")) {
						builder.setMessage(getString(R.string.transaction_from_check_empty_info));
						builder.show();
					} else if (to.equalsIgnoreCase("")) {
						builder.setMessage(getString(R.string.transaction_to_check_empty_info));
						builder.show();
					} else {
						// A non-numeric or out-of-range check number makes parseInt throw, which
						// the catch below reports.
						int fromCheckNumber = Integer.parseInt(from);
						int toCheckNumber = Integer.parseInt(to);
						// Only both zero is rejected; from 200 to 150 fails the next test, while
						// 150 to 200 passes.
						if (fromCheckNumber == 0 && toCheckNumber == 0) {
							builder.setMessage(getString(R.string.invalid_checkno_info));
							builder.show();
						} else if (fromCheckNumber > toCheckNumber) {
							builder.setMessage(getString(R.string.from_checkno_invalid_info));
							builder.show();
						} else {
							request.setHighCheckNum(from);
							request.setLowCheckNum(to);
							callback.loadTransactions(this, request, false);
						}
					}

				}
			} catch (Exception e) {
				// Any exception while parsing or building the request shows the general error
				// instead of ending the activity.
				Dialogs.showErrorMessage(this,
						getString(R.string.general_error_info), true);
			}
		} else if (button == cancelButton) {
			// Cancel closes the screen without setting a result.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an "index" extra the amount search is used.
		searchType = getIntent().getIntExtra("index", 0);
		
		if (searchType == 1) {
			setContentView(R.layout.search_transaction_date);
			BBTApplication.trackState("Search by Date", "Account Information",
					"Account Search", "Transactions Search", "", "");
			getSupportActionBar().setTitle(getString(R.string.title_transaction_search_date));
			TextView accountName = (TextView) findViewById(R.id.date_account_name);
			accountName.setText(getIntent().getExtras().getString(
					"accountNickName"));
			// Get the current date for initial display
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			// Both date fields start at today with the month made 1-based for display, so March 7,
			// 2024 shows as "3/7/2024".
			String currentDate = new StringBuilder()
					.append(month + 1)
					.append("/")
					.append(day)
					.append("/")
					.append(year).toString();
			startDate = (TextView) findViewById(R.id.start_date_value);
			startDate.setText(currentDate);
			startDate.setOnTouchListener(new StartDateTouchListener(this));
			endDate = (TextView) findViewById(R.id.end_date_value);
			endDate.setText(currentDate);
			endDate.setOnTouchListener(new EndDateTouchListener(this));
			searchButton = (Button) findViewById(R.id.search_button_date);
		} else if (searchType == 0) {

			setContentView(R.layout.search_transaction_amount);
			BBTApplication.trackState("Search by Amount", "Account Information",
					"Account Search", "Transactions Search", "", "");
			getSupportActionBar().setTitle(getString(R.string.title_transaction_search_amount));
			TextView accountName = (TextView) findViewById(R.id.amount_account_name);
			accountName.setText(getIntent().getExtras().getString(
					"accountNickName"));
			highAmount = (EditText) findViewById(R.id.high_amount_value);
			// Enter in each amount field goes to onKey, which hides the keyboard.
			highAmount.setOnKeyListener(this);
			lowAmount = (EditText) findViewById(R.id.low_amount_value);
			lowAmount.setOnKeyListener(this);
			searchButton = (Button) findViewById(R.id.search_button_amount);

		} else if (searchType == 2) {
			setContentView(R.layout.search_transaction_check);
			BBTApplication.trackState("Search by Check Number",
					"Account Information", "Account Search",
					"Transactions Search", "", "");
			getSupportActionBar().setTitle(getString(R.string.title_transaction_search_check));
			TextView accountName = (TextView) findViewById(R.id.check_account_name);
			accountName.setText(getIntent().getExtras().getString(
					"accountNickName"));
			fromCheck = (EditText) findViewById(R.id.from_check_value);
			// Enter in each check field goes to onKey as well.
			fromCheck.setOnKeyListener(this);
			toCheck = (EditText) findViewById(R.id.to_check_value);
			toCheck.setOnKeyListener(this);
			searchButton = (Button) findViewById(R.id.search_button_check);
		}

		// Whichever layout was loaded, its search button is labelled and routed to onClick and
		// onKey.
		searchButton.setText(getString(R.string.search));
		searchButton.setOnClickListener(this);
		searchButton.setOnKeyListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// If user selected to pick the From or To date, then
		// show the DatePickerDialog
		if (id == START_DATE_DIALOG) {
			// Both ids build the same picker from the stored year, month and day; which field
			// receives the result is decided by pickingStart, not by the id. Any other id returns
			// null.
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
		} else if (id == END_DATE_DIALOG) {
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
		} else {
			dialog = null;
		}

		return dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only Enter on key-down is handled: it hides the keyboard and returns true to mark the
		// event consumed. Other keys and actions return false so the view handles them normally.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				handled = true;
				break;
			}
		}
		return handled;
	}
}
