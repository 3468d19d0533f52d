/*
 * Runs the payment history search form, which has a payee, an account and a start/end date range.
 * The payee and account choices come from PaymentListLoader's static searchPayees and
 * searchAccounts lists. A pick returns a list index under request code 400 or 401, and
 * onActivityResult looks that index up in the same lists. Dates are month/day/year text, edited
 * through a DatePickerDialog. Before the search is sent, the range is checked against today and a
 * maximum span. The chosen indexes and date texts are kept across recreation through the saved
 * instance state.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.PaymentListLoader;
import com.qualazo.androidapp.dialog.CookieConfig;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.Attribute;
import com.qualazo.androidapp.model.ContactDetails;
import com.qualazo.androidapp.model.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This activity class is responsible to display search history screen and
 * processing user interactions on search history screen.
 * 
 */

public class SearchHistoryActivity extends BBTBaseActivity implements View.OnClickListener {
	
	private View backButton;
	private View searchButton;
	TextView startDateView;
	TextView endDateView;

	private TextView payeeNameView;
	private TextView accountNameView;
	/**
	 * Taken once in onCreate from PaymentListLoader's static lists.
	 */
	private ArrayList  payees, accounts;
	private String payeeId, accountId;
	/**
	 * -1 means nothing has been picked, and onRestoreInstanceState skips the lookup in that case.
	 */
	private int payeeIndex = -1, accountIndex = -1;
	/**
	 * Values that seed the DatePickerDialog. The month counts from zero, as Calendar does.
	 */
	int year;
	int month;
	int day;
	boolean searchRequested;

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 400) {
				payeeIndex  = data.getIntExtra("index", 0); 
				Attribute payee= (Attribute) PaymentListLoader.searchPayees.get(payeeIndex);
				payeeId = payee.getPayeeId(); 
				payeeNameView.setText(payee.getPayeeNickName());

			} else if (requestCode == 401) {
				accountIndex  = data.getIntExtra("index", 0); 
				ContactDetails account= (ContactDetails) PaymentListLoader.searchAccounts.get(accountIndex);
				accountId = account.getAccountId(); 
				accountNameView.setText(account.getNickName());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Receives the date chosen in any picker that onCreateDialog builds.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new SearchDateSetListener(this);

	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click, before the branch on which view was clicked.
		final InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == backButton) {
			finish();
		} else if(v == searchButton){
			try{

				// Both dates are parsed as MM/dd/yyyy at midnight in the default time zone. So a
				// start date of today is earlier than the current time and passes the future
				// check.
				long today = System.currentTimeMillis();
				SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
				long startDate = (formatter.parse(startDateView.getText().toString())).getTime();
				long endDate = (formatter.parse(endDateView.getText().toString())).getTime();

				// A negative time is a date before the 1970 epoch, and it is rejected as invalid.
				if(startDate < 0L){
					Dialogs.showErrorMessage(this, getString(R.string.invalid_date_selection_info),true);	 
				} else if(endDate < 0L){
					Dialogs.showErrorMessage(this, getString(R.string.invalid_date_selection_info),true);					
				} else if(startDate > today || endDate > today){
					if(startDate > today){
						Dialogs.showErrorMessage(this, getString(R.string.start_date_later_than_today_info),true);
					} else if(endDate > today){
						Dialogs.showErrorMessage(this, getString(R.string.end_date_later_than_today_info),true);
					}
				} else if(startDate > endDate){
					Dialogs.showErrorMessage(this, getString(R.string.start_date_laterthan_end_date_info),true);

				} else {

					// The span in seconds is compared with CookieConfig.COOKIE_MAX_AGE, so the
					// longest allowed range follows that constant. A span equal to the limit is
					// still accepted.
					long dateDiffInSeconds = (endDate - startDate) / 1000;
					if(dateDiffInSeconds > CookieConfig.COOKIE_MAX_AGE){
						Dialogs.showErrorMessage(this, getString(R.string.date_difference_info),true);
					} else {
						Date fromDate = new Date(startDate);
						Date toDate = new Date(endDate);
						Coupon coupon = new Coupon();
						coupon.setPayeeId(payeeId);
						coupon.setFromAccountId(accountId);
						// Formatting through the same pattern pads single digits, so a month typed
						// as 3 reaches the coupon as 03.
						coupon.setStartDate(formatter.format(fromDate));
						coupon.setEndDate(formatter.format(toDate));
						// payeeId and accountId are set only by a pick or a restore. The default
						// names shown in onCreate do not set them.
						PaymentListLoader.getInstance().searchPayments(this,coupon);
					}

				}
			} catch(ParseException e){
				// A ParseException means text that does not match MM/dd/yyyy. Any other exception,
				// including one from the search call, shows the general error instead.
				Dialogs.showErrorMessage(this, getString(R.string.invalid_date_selection_info),true);
			} catch(Exception e){
				Dialogs.showErrorMessage(this, getString(R.string.general_error_info),true);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_history);
		searchButton = (Button) findViewById(R.id.payment_search_button);
		searchButton.setOnClickListener(this);

		payees = PaymentListLoader.searchPayees;
		accounts = PaymentListLoader.searchAccounts;
		RelativeLayout payeelayout= (RelativeLayout)findViewById(R.id.payee_layout_search);
		RelativeLayout accountlayout = (RelativeLayout)findViewById(R.id.account_layout_search);

		startDateView = (TextView) findViewById(R.id.search_start_date);
		startDateView.requestFocus();
		endDateView = (TextView) findViewById(R.id.search_end_date);	



		payeeNameView = (TextView)findViewById(R.id.payee_name_search);
		accountNameView = (TextView)findViewById(R.id.account_name_search);


		// A null or empty list leaves the row without a click listener, so no picker can be opened
		// for it.
		if(payees == null || payees.size() == 0){	    
			//Do Nothing	    	    
		} else {	    	
			// The first entry's name is shown as the default.
			payeeNameView.setText(((Attribute)payees.get(0)).getPayeeNickName());
			payeelayout.setOnClickListener(new PayeeSearchClickListener(this));	    
		}


		if(accounts == null || accounts.size() == 0){	    
			//Do Nothing	    	    
		} else {


			accountNameView.setText(((ContactDetails)accounts.get(0)).getNickName());	    	
			accountlayout.setOnClickListener(new PayerSearchClickListener(this));  
		}

		final Calendar calendar = Calendar.getInstance();

		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// Both date fields start at today, unpadded. For example, Calendar month 0 is shown as 1.
		final StringBuilder initialDate = new StringBuilder(String.valueOf(month + 1)).append("/").append(
				String.valueOf(day)).append("/").append(String.valueOf(year));
		startDateView.setText(initialDate.toString());
		endDateView.setText(initialDate.toString());

		startDateView.setOnTouchListener(new FromDateTouchListener(this));
		endDateView.setOnTouchListener(new ToDateTouchListener(this));
	}	

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		// Ids 1 and 2 both get a picker seeded from year, month and day, so those fields must be
		// set before the picker is created. Any other id returns null.
		if ((id == 1) || (id == 2)) {
			dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		return dialog;
	}

	@Override
	protected void onRestoreInstanceState(Bundle bnd) {
		// The keys named payeeId and accountId hold list indexes, not ids, matching
		// onSaveInstanceState.
		payeeIndex = bnd.getInt("payeeId");
		accountIndex = bnd.getInt("accountId");
		startDateView.setText(bnd.getString("startDate"));
		endDateView.setText(bnd.getString("endDate"));

		// The lookup runs only when a pick was saved and the static list is present.
		if(payeeIndex!=-1 && PaymentListLoader.searchPayees != null){

			Attribute payee= (Attribute) PaymentListLoader.searchPayees.get(payeeIndex);
			payeeId = payee.getPayeeId(); 
			payeeNameView.setText(payee.getPayeeNickName());
		}

		if(accountIndex!=-1 && PaymentListLoader.searchAccounts != null){

			ContactDetails account= (ContactDetails) PaymentListLoader.searchAccounts.get(accountIndex);
			accountId = account.getAccountId(); 
			accountNameView.setText(account.getNickName());
		}

		super.onRestoreInstanceState(bnd);
	}	

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// The index is saved instead of the id, so restoring depends on PaymentListLoader's lists
		// keeping the same order.
		savedInstanceState.putInt("payeeId", payeeIndex);
		savedInstanceState.putInt("accountId", accountIndex);
		savedInstanceState.putString("startDate", startDateView.getText().toString());
		savedInstanceState.putString("endDate", endDateView.getText().toString());
		super.onSaveInstanceState(savedInstanceState);
	}

}
