package com.qualazo.androidapp.activity.payments;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.OptionImageAdapter;
import com.qualazo.androidapp.callback.CodeCallback;
import com.qualazo.androidapp.backend.request.PayeeListLoader;
import com.qualazo.androidapp.backend.request.PaymentListLoader;

/** 
 * Activity class for displaying the available options.
 * 
 */

public class PaymentOptionActivity extends BBTBaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * the view in the payment options screen.
	 */
	private ListView optionList;
	
	/**
	 * the String array of payment options.
	 */
	private static String[] options = null;

	/**
	 * Overrides the onBackPressed method to ask whether to close the
	 * application.
	 */
	@Override
	public void onBackPressed() {
		// Back here asks whether to close the application, instead of just finishing.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage(this
				.getString(R.string.application_close_info));
		alertBuilder.setPositiveButton(this.getResources().getString(
				R.string.ok_button), new CloseAfterCancelListener(this));
		alertBuilder.setNegativeButton(this.getResources().getString(
				R.string.cancel_button), new DismissOptionDialogListener(
				this));
		alertBuilder.show();
	}

	/**
	 * Overrides the onCreate method to draw the payment option screen.
	 * 
	 * @params Bundle savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_base);
		BBTApplication.trackState("Bill Payment Screen", "Bill Pay", "Bill Pay",
				"Bill Pay", "", "");

		/*
		 * Get the array of options from the resource
		 */
		options = this.getResources().getStringArray(R.array.payment_option);
		optionList = (ListView) findViewById(android.R.id.list);

		/*
		 * Show the payment options in the list
		 */
		optionList.setAdapter(new OptionImageAdapter(this, options));
		optionList.setCacheColorHint(0);
		optionList.setOnItemClickListener(this);

	}

	/**
	 * Overrides the implemented methods to work upon the item clicking for the
	 * options
	 * 
	 * @params AdapterView<?> parent, View view, int position, long id
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		CodeCallback codeCallback = null;

		codeCallback = PaymentListLoader.getInstance();

		// Positions follow the order of R.array.payment_option: 0 loads payees, 1 scheduled
		// payments (type 1), 2 recent payments (type 2). Reordering the array means updating these
		// cases.
		switch (position) {
		case 0:
			PayeeListLoader.getInstance().loadPayees(this);
			break;
		case 1:
			BBTApplication.trackState("Scheduled Payments", "Bill Pay",
					"Account Transactions", "Scheduled Payment History", "", "");
			codeCallback.loadPayments(1, this);
			break;
		case 2:
			BBTApplication.trackState("Recent Payments", "Bill Pay",
					"Account Transactions", "Payment History", "", "");
			codeCallback.loadPayments(2, this);
			break;
		}

	}

	/**
	 * Overrides the onKeyDown method to show an alert to confirms whether the
	 * user pressed the cancel(back) button
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		// Only API level 4 (Donut) and below take this path, because onBackPressed is not
		// dispatched there.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}
}
