/*
 * Shows a read-only summary of a new or edited bill payment taken from the "paymentConfirmBundle"
 * intent extra, and on confirm copies the same values into a BookInfo that it hands to
 * PaymentSubmitter. onCreate must run before any click because it fills confirmBundle,
 * isEditPayment, paymentId and availableBalance, which onClick reads back. In edit mode the
 * balance rows are hidden, availableBalance is "" and paymentId comes from the bundle. For a new
 * payment paymentId is "" and the balance is shown. Cancel asks for confirmation in a yes/no
 * dialog, while back simply finishes.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.PaymentSubmitter;
import com.qualazo.androidapp.model.BookInfo;

/** 
 * Activity class for payment confirmation screen
 * 
 */

public class PaymentConfirmationActivity extends BBTBaseActivity implements
		View.OnClickListener {

	/**
	 * the confirmation info Bundle.
	 */
	private Bundle confirmBundle;

	/**
	 * boolean value indicating whether is edit payment.
	 */
	private boolean isEditPayment;

	/**
	 * the available balance.
	 */
	private String availableBalance;

	/**
	 * the payment id.
	 */
	private String paymentId;

	/**
	 * the views in the screen
	 */
	private Button confirmButton;
	private Button cancelButton;
	private Button backButton;
	private TextView amountView;

	/**
	 * Closes the screen at once, without the confirmation dialog that the cancel button shows.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Overrides the onClick method to work upon the button click.
	 * 
	 * @params Type view
	 */
	@Override
	public void onClick(View view) {
		// Buttons are matched by reference against the fields that onCreate assigns, so a view
		// that is not one of them falls through every branch and does nothing.
		if (view == confirmButton) {
			BookInfo bookInfo = new BookInfo();
			// Each key matches one that onCreate reads for display, so the values submitted are
			// the ones the user has just seen on screen.
			bookInfo.setPayeeId(confirmBundle.getString("payeeId"));
			bookInfo.setPayeeNickName(confirmBundle.getString("payeeNickName"));
			bookInfo.setAccountId(confirmBundle.getString("accountId"));
			bookInfo.setAccountNickName(confirmBundle.getString("accountNickName"));
			// This is "" in edit mode and the bundle's "availableBalance" otherwise, as set in
			// onCreate.
			bookInfo.setAvailableBalance(availableBalance);
			bookInfo.setRecurrRefId(confirmBundle.getString("recurrrefID"));
			bookInfo.setRecurring(confirmBundle.getBoolean("isRecurring"));
			bookInfo.setFrequency(confirmBundle.getString("frequency"));
			bookInfo.setRemainingPayment(confirmBundle.getString("remainingPayment"));
			bookInfo.setMemo(confirmBundle.getString("memo"));
			bookInfo.setDueDate(confirmBundle.getString("sendOnDate"));
			// The raw bundle string is stored here, without the "$" prefix that onCreate adds for
			// display.
			bookInfo.setAmount(confirmBundle.getString("amount"));

			// Used when editing an existing payment
			bookInfo.setPaymentId(paymentId);
			// The flag read in onCreate goes with the BookInfo, so the submitter receives both the
			// payment id and whether this is an edit.
			bookInfo.setEditPayment(isEditPayment);

			// The filled BookInfo is passed to the shared PaymentSubmitter instance together with
			// this activity.
			PaymentSubmitter.getInstance().makePayment(bookInfo, this);
		} else if (view == cancelButton) {
			// Yes and no are both handled by listener objects built with this activity, so what
			// each choice does lives in those listener classes.
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setMessage(this
					.getString(R.string.cancel_confirmation));
			alertBuilder.setPositiveButton(this
					.getString(R.string.yes_button),
					new PaymentConfirmationFinishListener(this));
			alertBuilder.setNegativeButton(this
					.getString(R.string.no_button),
					new PaymentConfirmationCancelListener(this));
			alertBuilder.show();
		} else if (view == backButton) {
			finish();
		}
	}

	/**
	 * Inherits the onCreate method to draw the payment confirmation screen.
	 * 
	 * @params Bundle savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_confirmation);

		// The launching intent must carry this bundle, because every later line in onCreate and
		// onClick reads from it.
		confirmBundle = this.getIntent().getBundleExtra("paymentConfirmBundle");

		// Bundle.getBoolean returns false for a missing key, so a bundle without "isEditPayment"
		// is treated as a new payment.
		isEditPayment = confirmBundle.getBoolean("isEditPayment");

		// A missing "showScheduledMessage" key also reads as false, which hides the
		// scheduled-payment message.
		if (!confirmBundle.getBoolean("showScheduledMessage")) {
			TextView scheduledMessage = (TextView) findViewById(R.id.payment_scheduled_info);
			scheduledMessage.setVisibility(View.GONE);
		}

		TextView payeeNickName = (TextView) findViewById(R.id.payee_name_confirmation);
		payeeNickName.setText(confirmBundle.getString("payeeNickName"));

		TextView accountNickName = (TextView) findViewById(R.id.account_name_confirmation);
		accountNickName.setText(confirmBundle.getString("accountNickName"));

		TextView balanceView = (TextView) this
				.findViewById(R.id.payment_balance_confirm);
		TextView balanceAmount = (TextView) findViewById(R.id.payment_balance_confirm_value);

		if (isEditPayment) {
			BBTApplication.trackState("Edit Payments Verify", "Bill Pay",
					"Bill Pay Transactions", "Edit Payments", "", "");
			balanceView.setVisibility(View.GONE);
			balanceAmount.setVisibility(View.GONE);

			// Edit mode stores an empty balance because the balance rows are hidden and no balance
			// is shown to confirm.
			availableBalance = "";
			paymentId = confirmBundle.getString("paymentId");

		} else {
			BBTApplication.trackState("Pay Bill Verify", "Bill Pay",
					"Bill Pay Transactions", "Bill Pay Transfers", "", "");
			paymentId = "";
			// For a new payment the balance is both displayed and kept, so onClick can copy it
			// into the BookInfo.
			availableBalance = confirmBundle.getString("availableBalance");
			balanceAmount.setText(availableBalance);
		}

		amountView = (TextView) findViewById(R.id.payment_amount_confirmation);
		// The amount is shown with a dollar sign in front, so "25.00" in the bundle is displayed
		// as "$25.00".
		amountView.setText("$" + confirmBundle.getString("amount"));

		TextView sendOnDate = (TextView) findViewById(R.id.sendon_date_confirmation);
		sendOnDate.setText(confirmBundle.getString("sendOnDate"));

		TextView daysToPay = (TextView) findViewById(R.id.days_to_pay_confirmation);
		daysToPay.setText(confirmBundle.getString("daysToPay"));
		/*
		 * Get the frequency and number of payments views and set their values
		 */
		View frequencyView = findViewById(R.id.frequency_separator);
		TextView freqLabel = (TextView) findViewById(R.id.frequency_label);
		TextView frequencyText = (TextView) findViewById(R.id.frequency);
		frequencyText.setText(confirmBundle.getString("frequency"));

		View numberOfPaymentsView = findViewById(R.id.number_of_payments_separator);
		TextView remainingPaymentLabel = (TextView) findViewById(R.id.number_of_payments_label);
		TextView numberOfRemainingPayments = (TextView) findViewById(R.id.number_of_payments);
		numberOfRemainingPayments.setText(confirmBundle
				.getString("remainingPayment"));
		/*
		 * Setting the visibility of the views appropriately on the frequency
		 */
		String frequency = confirmBundle.getString("frequency");

		// An empty frequency hides both the frequency rows and the remaining-payments rows.
		// "Single Payment", matched ignoring case, hides only the remaining-payments rows, and any
		// other value keeps all six views visible. The bundle must hold a non-null "frequency" for
		// these calls.
		if (frequency.equalsIgnoreCase("")) {
			frequencyView.setVisibility(View.GONE);
			freqLabel.setVisibility(View.GONE);
			frequencyText.setVisibility(View.GONE);
			numberOfPaymentsView.setVisibility(View.GONE);
			remainingPaymentLabel.setVisibility(View.GONE);
			numberOfRemainingPayments.setVisibility(View.GONE);
		} else if (frequency.equalsIgnoreCase("Single Payment")) {
			numberOfPaymentsView.setVisibility(View.GONE);
			remainingPaymentLabel.setVisibility(View.GONE);
			numberOfRemainingPayments.setVisibility(View.GONE);
		}

		TextView memo = (TextView) findViewById(R.id.memo_confirmation);
		memo.setText(confirmBundle.getString("memo"));

		/*
		 * Get the Id's of the buttons and set their onclick listener
		 */
		confirmButton = (Button) findViewById(R.id.confirm_payment);
		// Only the confirm and cancel buttons get this activity as their click listener.
		confirmButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancel_payment_confirmation);
		cancelButton.setOnClickListener(this);

	}

	/**
	 * Overrides the onKeyDown method to close the activity after cancel (back
	 * button) is pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		// Only on API level 4 or lower, where the framework does not route the back key to
		// onBackPressed, is it routed here by hand. The repeat count of zero makes a held key act
		// once.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
			result = true;
		} else {
			// On newer platforms the default handling is used, and it calls onBackPressed itself.
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}
}
