/*
 * Shows one transfer from the bundle under "transferDetailsBundle". For a scheduled transfer not
 * set up at a branch, it offers edit and cancel. Edit copies the bundle's fields into a new bundle
 * marked isEditTransfer and opens TransferActivity with it. Cancel asks for confirmation through a
 * yes/no dialog handled by separate listeners. isScheduledTransfer picks the title, the tracked
 * state, the date label, and whether the status or the buttons show; isRecurring decides the
 * frequency and count rows.
 */
package com.qualazo.androidapp.activity.transfers;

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
 * The details of a scheduled transfer (to edit or cancel) or of a past one.
 */
public class TransferDetailsActivity extends BBTBaseActivity implements
		View.OnClickListener {

	/**
	 * Kept from onCreate so that onClick can copy its fields when editing.
	 */
	Bundle detailsBundle;

	private Button editButton;
	private Button cancelButton;

	@Override
	public void onClick(View view) {
		if (view == cancelButton) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setMessage(this
					.getString(R.string.transfer_cancel_confirmation_info));
			alertBuilder.setPositiveButton(this.getResources().getString(
					R.string.yes_button),
					new TransferDetailsCancelRecurringListener(this));
			alertBuilder.setNegativeButton(this.getResources().getString(
					R.string.no_button),
					new TransferDetailsDismissListener(this));
			alertBuilder.show();
		} else if (view == editButton) {
			// amountDisp, status and the scheduled flag are not copied; the raw amount is sent
			// instead of the display text.
			Intent intent = new Intent(this, TransferActivity.class);
			Bundle editTransfer = new Bundle();
			editTransfer.putBoolean("isEditTransfer", true);
			editTransfer.putCharSequence("frmAcctNickName", detailsBundle.getString("frmAcctNickName"));
			editTransfer.putCharSequence("transferFromAccountId", detailsBundle.getString("transferFromAccountId"));
			editTransfer.putCharSequence("toAcctNickName", detailsBundle.getString("toAcctNickName"));
			editTransfer.putCharSequence("transferToAccountId", detailsBundle.getString("transferToAccountId"));
			editTransfer.putCharSequence("transferDate", detailsBundle.getString("transferDate"));
			editTransfer.putCharSequence("dueDate", detailsBundle.getString("dueDate"));
			editTransfer.putCharSequence("amount", detailsBundle.getString("amount"));
			editTransfer.putCharSequence("memo", detailsBundle.getString("memo"));
			editTransfer.putCharSequence("refNo", detailsBundle.getString("refNo"));
			editTransfer.putBoolean("isRecurring", detailsBundle.getBoolean("isRecurring"));
			editTransfer.putString("recurrrefID", detailsBundle.getString("recurrrefID"));
			editTransfer.putString("frequency", detailsBundle.getString("frequency"));
			editTransfer.putString("noOfTransfers", detailsBundle.getString("noOfTransfers"));

			intent.putExtra("transferBundle", editTransfer);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.transfer_details);

		// Home acts as up: with the drawer indicator off, the home button shows the up affordance,
		// and onOptionsItemSelected finishes the screen when it is pressed.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		drawerToggle.setDrawerIndicatorEnabled(false);

		// Every read below relies on this bundle being present.
		detailsBundle = this.getIntent().getBundleExtra("transferDetailsBundle");

		if (detailsBundle.getBoolean("isScheduledTransfer")) {
			getSupportActionBar().setTitle(getString(R.string.title_scheduled_transfer_details));
			BBTApplication.trackState("Scheduled Transfer Details", "Transfers",
					"Account Transactions", "Scheduled Transfer History", "", "");
		} else {
			getSupportActionBar().setTitle(getString(R.string.title_transfer_history_details));
			BBTApplication.trackState("Transfer History Details", "Transfers",
					"Account Transactions", "Transfer History", "", "");
		}

		TextView tv = (TextView) findViewById(R.id.transfer_from_details);
		tv.setText(detailsBundle.getString("frmAcctNickName"));

		tv = (TextView) findViewById(R.id.transfer_to_details);
		tv.setText(detailsBundle.getString("toAcctNickName"));

		tv = (TextView) findViewById(R.id.transfer_amount_details);
		// The display amount is shown here, while an edit passes on the raw amount.
		tv.setText(detailsBundle.getString("amountDisp"));

		tv = (TextView) findViewById(R.id.transfer_date_details_label);
		// Scheduled transfers use the sendon_date label, past ones the senton_date label.
		if (detailsBundle.getBoolean("isScheduledTransfer")) {
			tv.setText(this.getString(R.string.sendon_date));
		} else {
			tv.setText(this.getString(R.string.senton_date));
		}

		tv = (TextView) findViewById(R.id.transfer_date_details);
		tv.setText(detailsBundle.getString("transferDate"));

		tv = (TextView) findViewById(R.id.memo);
		tv.setText(detailsBundle.getString("memo"));

		tv = (TextView) findViewById(R.id.transfer_reference_details);
		// The reference text is the label string, a space, and then refNo.
		tv.setText(this.getString(R.string.transfer_reference_no) + " " + detailsBundle.getString("refNo"));

		View statusView = findViewById(R.id.status_separator);
		TextView statusLabel = (TextView) findViewById(R.id.status_label);
		TextView status = (TextView) findViewById(R.id.status);
		status.setText(detailsBundle.getString("status"));

		View frequencyView = findViewById(R.id.frequency_separator);
		TextView freqLabel = (TextView) findViewById(R.id.frequency_label);
		TextView frequency = (TextView) findViewById(R.id.frequency);
		frequency.setText(detailsBundle.getString("frequency"));

		View numTransfersView = findViewById(R.id.number_of_transfers_separator);
		TextView numTransfersLabel = (TextView) findViewById(R.id.number_of_transfers_label);
		TextView numTransfers = (TextView) findViewById(R.id.number_of_transfers);
		numTransfers.setText(detailsBundle.getString("noOfTransfers"));

		editButton = (Button) findViewById(R.id.edit_transfer);
		editButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancel_transfer);
		cancelButton.setOnClickListener(this);

		// Non-recurring transfers lose the frequency and count rows along with their separators.
		if (!detailsBundle.getBoolean("isRecurring")) {
			frequencyView.setVisibility(View.GONE);
			freqLabel.setVisibility(View.GONE);
			frequency.setVisibility(View.GONE);
			numTransfersView.setVisibility(View.GONE);
			numTransfersLabel.setVisibility(View.GONE);
			numTransfers.setVisibility(View.GONE);
		}

		// Status is shown only for past transfers.
		if (detailsBundle.getBoolean("isScheduledTransfer")) {
			statusLabel.setVisibility(View.GONE);
			status.setVisibility(View.GONE);
			statusView.setVisibility(View.GONE);
		}

		// Past transfers, and transfers set up at a branch, cannot be changed here
		if (!detailsBundle.getBoolean("isScheduledTransfer") || detailsBundle.getBoolean("fromBranch")) {
			// TransferListActivity.showDetails sends isScheduledTransfer false, so transfers
			// opened from that list always show without these buttons.
			editButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// Home finishes the screen and consumes the event; any other item goes to the base class.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
