/*
 * Displays a transfer that arrives entirely as intent extras. On confirm, it rebuilds the transfer
 * as a ChannelInfo and passes it to TransferTask's makeTransfer. onCreate fills the labels and
 * hides rows that do not apply: the balances for an edit, frequency and count when the frequency
 * is empty, the count for a one-time transfer, and the memo when it is empty. Cancel opens a
 * yes/no dialog whose buttons are handled by separate listeners.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.TransferTask;
import com.qualazo.androidapp.callback.ChannelStateCallback;
import com.qualazo.androidapp.model.ChannelInfo;

/**
 * Shows the validated transfer and submits it when confirmed.
 */
public class TransferConfirmationActivity extends BBTBaseActivity implements
		View.OnClickListener {

	private Button confirmButton;
	private Button cancelButton;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// Extras are read with the same keys onCreate uses to display them, so the transfer
			// sent matches what was shown.
			Intent intent = getIntent();
			ChannelInfo transfer = new ChannelInfo();
			transfer.setFromAccountNickName(intent.getStringExtra("frmAcctNickName"));
			transfer.setFromAccountId(intent.getStringExtra("transferFromAccountId"));
			transfer.setFromBalance(intent.getStringExtra("transferFromBalance"));
			transfer.setToAccountNickName(intent.getStringExtra("toAcctNickName"));
			transfer.setToAccountId(intent.getStringExtra("transferToAccountId"));
			transfer.setToBalance(intent.getStringExtra("transferToBalance "));
			transfer.setAmount(intent.getStringExtra("amount"));
			transfer.setFrequency(intent.getStringExtra("frequency"));
			transfer.setNumberOfTransfers(intent.getStringExtra("noOfTransfers"));
			transfer.setRecurring(intent.getBooleanExtra("isRecurring", false));
			transfer.setRefNo(intent.getStringExtra("refNo"));
			transfer.setRecurringRefId(intent.getStringExtra("recurrrefID"));
			transfer.setEditTransfer(intent.getBooleanExtra("isEditTransfer", false));
			transfer.setMemo(intent.getStringExtra("memo"));
			transfer.setTransferDate(intent.getStringExtra("transferDate"));
			// A confirmed scheduled/duplicate message sends the transfer anyway
			transfer.setDuplicateTransfer(intent.getBooleanExtra("showScheduledMessage", false));
			transfer.setContinueTransfer(intent.getBooleanExtra("isContinueTransfer", false));

			// TransferTask is used through the ChannelStateCallback type, and makeTransfer
			// receives this activity along with the transfer.
			ChannelStateCallback callback = TransferTask.getInstance();
			callback.makeTransfer(transfer, this);
		} else if (v == cancelButton) {
			// Nothing is discarded at this point; the yes and no choices are left to the two
			// listeners.
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setMessage(this.getString(R.string.cancel_confirmation));
			alertBuilder.setPositiveButton(this.getString(R.string.yes_button),
					new TransferConfirmationFinishListener(this));
			alertBuilder.setNegativeButton(this.getString(R.string.no_button),
					new TransferConfirmationDismissListener(this));
			alertBuilder.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_confirmation);

		Intent intent = getIntent();
		// This flag picks the tracked state name and decides below whether the balances are
		// hidden.
		boolean isEditTransfer = intent.getBooleanExtra("isEditTransfer", false);

		if (isEditTransfer) {
			BBTApplication.trackState("Edit Transfer Verify", "Transfers",
					"Transfers", "Account Transfers", "", "");
		} else {
			BBTApplication.trackState("Transfer Verify", "Transfers",
					"Transfers", "Account Transfers", "", "");
		}

		TextView scheduledMessage = (TextView) findViewById(R.id.transfer_scheduled_info);
		// The duplicate message appears only when flagged; otherwise its view is removed from the
		// layout.
		if (intent.getBooleanExtra("showScheduledMessage", false)) {
			scheduledMessage.setText(intent.getStringExtra("dupTransferMsg"));
		} else {
			scheduledMessage.setVisibility(View.GONE);
		}

		TextView tv = (TextView) findViewById(R.id.transfer_from_confirm_value);
		tv.setText(intent.getStringExtra("frmAcctNickName"));

		tv = (TextView) findViewById(R.id.transfer_to_confirm_value);
		tv.setText(intent.getStringExtra("toAcctNickName"));

		TextView fromBalanceLabel = (TextView) findViewById(R.id.transfer_from_balance_confirm_label),
				fromBalance = (TextView) findViewById(R.id.transfer_from_balance_confirm_value),
				toBalanceLabel = (TextView) findViewById(R.id.transfer_to_balance_confirm_label),
				toBalance = (TextView) findViewById(R.id.transfer_to_balance_confirm_value);
		// Balances are filled in even when they are hidden for an edit.
		fromBalance.setText(intent.getStringExtra("transferFromBalance"));
		toBalance.setText(intent.getStringExtra("transferToBalance "));

		// An edited transfer carries no balances
		if (isEditTransfer) {
			fromBalanceLabel.setVisibility(View.GONE);
			fromBalance.setVisibility(View.GONE);
			toBalanceLabel.setVisibility(View.GONE);
			toBalance.setVisibility(View.GONE);
		}

		tv = (TextView) findViewById(R.id.transfer_amount_confirm_value);
		// A dollar sign is prefixed to the amount extra as given, so "25.00" shows as "$25.00".
		tv.setText("$" + intent.getStringExtra("amount"));

		tv = (TextView) findViewById(R.id.transfer_date_confirm_value);
		tv.setText(intent.getStringExtra("transferDate"));

		View frequencySeparator = findViewById(R.id.frequency_confirm_separator);
		TextView frequencyLabel = (TextView) findViewById(R.id.frequency_confirm_label);
		TextView frequency = (TextView) findViewById(R.id.frequency_confirm_value);
		frequency.setText(intent.getStringExtra("frequency"));

		View numberSeparator = findViewById(R.id.number_of_transfers_confirm_separator);
		TextView numberLabel = (TextView) findViewById(R.id.number_of_transfers_confirm_label);
		TextView number = (TextView) findViewById(R.id.number_of_transfers_confirm_value);
		number.setText(intent.getStringExtra("noOfTransfers"));

		View memoSeparator = findViewById(R.id.memo_confirm_separator);
		TextView memoLabel = (TextView) findViewById(R.id.memo_confirm_label);
		TextView memo = (TextView) findViewById(R.id.memo_confirm_value);
		memo.setText(intent.getStringExtra("memo"));

		// An empty frequency hides both the frequency and count rows. "One Time", in any letter
		// case, hides only the count. Any other value shows both.
		String frequencyValue = intent.getStringExtra("frequency");
		if (frequencyValue.equalsIgnoreCase("")) {
			frequencySeparator.setVisibility(View.GONE);
			frequencyLabel.setVisibility(View.GONE);
			frequency.setVisibility(View.GONE);
			numberSeparator.setVisibility(View.GONE);
			numberLabel.setVisibility(View.GONE);
			number.setVisibility(View.GONE);
		} else if (frequencyValue.equalsIgnoreCase("One Time")) {
			numberSeparator.setVisibility(View.GONE);
			numberLabel.setVisibility(View.GONE);
			number.setVisibility(View.GONE);
		}

		// An empty memo removes the memo label, value and separator.
		String memoValue = intent.getStringExtra("memo");
		if (memoValue.equalsIgnoreCase("")) {
			memoSeparator.setVisibility(View.GONE);
			memoLabel.setVisibility(View.GONE);
			memo.setVisibility(View.GONE);
		}

		tv = (TextView) findViewById(R.id.transfer_cutoff_time);
		tv.setText(intent.getStringExtra("cutoffTime"));

		tv = (TextView) findViewById(R.id.transfer_confirm_disclosure);
		tv.setText(intent.getStringExtra("disclosureMsg"));

		// Listeners are attached last, after every row has been filled.
		confirmButton = (Button) findViewById(R.id.confirm_transfer);
		confirmButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancel_transfer_confirmation);
		cancelButton.setOnClickListener(this);
	}

}
