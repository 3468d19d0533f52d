/*
 * Shows one payment from the "paymentDetailsBundle" extra as either a scheduled payment or a
 * history entry, chosen by "isScheduledPayment". A scheduled payment shows edit and cancel buttons
 * and hides the status row. A history entry shows its status and hides both buttons. Edit copies
 * the payment's fields into a new bundle marked "isEditPayment" and starts PaymentActivity with it
 * as "paymentBundle". Cancel asks in a yes/no dialog, and the action-bar home button finishes the
 * screen.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;

/** 
 * Activity class for payment details screen
 * 
 */

public class PaymentDetailsActivity extends BBTBaseActivity implements
		View.OnClickListener {

	/**
	 * the payment details info bundle.
	 */
	Bundle detailsBundle;

	/**
	 * the views in the screen
	 */
	private Button editButton;
	private Button cancelButton;
	/**
	 * Never assigned in this class, so onClick's done branch matches only if some other code sets
	 * this field.
	 */
	private Button doneButton;

	/**
	 * Overrides the onClick method to work upon the button click.
	 * 
	 * @params Type view
	 */
	@Override
	public void onClick(View view) {
		// The dialog's outcomes are handled by listener objects that receive this activity.
		if (view == cancelButton) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setMessage(this
					.getString(R.string.payment_cancel_confirmation_info));
			alertBuilder.setPositiveButton(this.getResources().getString(
					R.string.yes_button),
					new CancelPaymentListener(this));
			alertBuilder.setNegativeButton(this.getResources().getString(
					R.string.no_button),
					new DismissPaymentDialogListener(this));
			alertBuilder.show();
		} else if (view == editButton) {
			Intent gotoPayment = new Intent(this, PaymentActivity.class);
			Bundle editPay = new Bundle();
			// Marks the outgoing bundle as an edit, using the same key name that
			// PaymentConfirmationActivity checks.
			editPay.putBoolean("isEditPayment", true);
			editPay.putCharSequence("payeeNickName",
					detailsBundle.getString("payeeNickName"));
			editPay.putCharSequence("payeeId",
					detailsBundle.getString("payeeId"));
			editPay.putCharSequence("paymentId",
					detailsBundle.getString("paymentId"));
			editPay.putCharSequence("accountNickName",
					detailsBundle.getString("accountNickName"));
			editPay.putCharSequence("accountId",
					detailsBundle.getString("accountId"));
			// The raw "amount" is forwarded for editing, not the "amountDisp" string that this
			// screen displays.
			editPay.putCharSequence("amount",
					detailsBundle.getString("amount"));
			editPay.putCharSequence("dueDate",
					detailsBundle.getString("dueDate"));
			editPay.putCharSequence("daysToPay",
					detailsBundle.getString("daysToPay"));
			editPay.putCharSequence("sendOnDate",
					detailsBundle.getString("sendOnDate"));
			editPay.putCharSequence("memo", detailsBundle.getString("memo"));
			editPay.putBoolean("isRecurring",
					detailsBundle.getBoolean("isRecurring"));
			editPay.putString("recurrrefID",
					detailsBundle.getString("recurrrefID"));
			editPay.putString("frequency", detailsBundle.getString("frequency"));
			editPay.putString("remainingPayment",
					detailsBundle.getString("remainingPayment"));

			gotoPayment.putExtra("paymentBundle", editPay);
			// With CLEAR_TOP, an existing PaymentActivity in the task is brought forward and any
			// activities above it are removed, rather than a new one being stacked on top.
			startActivity(gotoPayment
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (view == doneButton) {
			finish();
		}
	}

	/**
	 * Inherits the onCreate method to draw the payment details screen.
	 * 
	 * @params Bundle savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.payment_details);
		
		// Enables the up arrow and turns off the drawer indicator, so the home button acts as
		// back. onOptionsItemSelected handles the press.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		drawerToggle.setDrawerIndicatorEnabled(false);
		
		// The launching intent must carry this bundle, because every later read depends on it.
		detailsBundle = this.getIntent().getBundleExtra("paymentDetailsBundle");

		// A missing key reads as false, so the screen defaults to payment-history mode.
		if (detailsBundle.getBoolean("isScheduledPayment")) {
			getSupportActionBar().setTitle(getString(R.string.title_scheduled_payment_details));
			BBTApplication.trackState("Scheduled Payment Details", "Bill Pay",
					"Account Transactions", "Scheduled Payment History", "", "");
		} else {
			getSupportActionBar().setTitle(getString(R.string.title_payment_history_details));
			BBTApplication.trackState("Payment History Details", "Bill Pay",
					"Account Transactions", "Payment History", "", "");
		}

		TextView payeeNickName = (TextView) findViewById(R.id.payee_name);
		payeeNickName.setText(detailsBundle.getString("payeeNickName"));

		TextView accountNickName = (TextView) findViewById(R.id.account_name);
		accountNickName.setText(detailsBundle.getString("accountNickName"));

		TextView amount = (TextView) findViewById(R.id.payment_amount);
		// The amount is shown in its display form, "amountDisp", while the raw "amount" is kept
		// only for editing.
		amount.setText(detailsBundle.getString("amountDisp"));

		TextView sendDate = (TextView) findViewById(R.id.sendon_date_label);
		// The label says the payment will be sent on this date for scheduled payments, and that it
		// was sent on this date for history entries.
		if (detailsBundle.getBoolean("isScheduledPayment")) {
			sendDate.setText(this.getString(R.string.sendon_date));
		} else {
			sendDate.setText(this.getString(R.string.senton_date));
		}

		TextView dateValue = (TextView) findViewById(R.id.sendon_date);
		dateValue.setText(detailsBundle.getString("dueDate"));

		TextView memoValue = (TextView) findViewById(R.id.memo);
		memoValue.setText(detailsBundle.getString("memo"));

		View statusView = findViewById(R.id.status_separator);
		TextView statusLabel = (TextView) findViewById(R.id.status_label);
		TextView status = (TextView) findViewById(R.id.status);
		status.setText(detailsBundle.getString("status"));

		View frequencyView = findViewById(R.id.frequency_separator);
		TextView freqLabel = (TextView) findViewById(R.id.frequency_label);
		TextView frequency = (TextView) findViewById(R.id.frequency);
		frequency.setText(detailsBundle.getString("frequency"));

		View numPaymentView = findViewById(R.id.remaining_payments_separator);
		TextView numPaymentLabel = (TextView) findViewById(R.id.remaining_payments_label);
		TextView numPayment = (TextView) findViewById(R.id.remaining_payments);
		numPayment.setText(detailsBundle.getString("remainingPayment"));

		editButton = (Button) findViewById(R.id.edit_payment);
		editButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancel_payment);
		cancelButton.setOnClickListener(this);

		// A non-recurring payment hides the separator, label and value of both the frequency row
		// and the remaining-payments row.
		if (!detailsBundle.getBoolean("isRecurring")) {
			frequencyView.setVisibility(View.GONE);
			freqLabel.setVisibility(View.GONE);
			frequency.setVisibility(View.GONE);
			numPaymentView.setVisibility(View.GONE);
			numPaymentLabel.setVisibility(View.GONE);
			numPayment.setVisibility(View.GONE);
		}

		// Scheduled payments hide the status row. History entries hide edit and cancel, so only a
		// scheduled payment can be changed from here.
		if (detailsBundle.getBoolean("isScheduledPayment")) {
			statusLabel.setVisibility(View.GONE);
			status.setVisibility(View.GONE);
			statusView.setVisibility(View.GONE);
		} else {
			editButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Overrides the onOptionsItemSelected method to go back to the previous
	 * activity.
	 * 
	 * @params MenuItem item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		// This id comes from the up arrow enabled in onCreate.
		case android.R.id.home:
			finish();
			result = true;
			break;

		default:
			// Any other item is left to the base class, and its result is returned.
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;

	}
}
