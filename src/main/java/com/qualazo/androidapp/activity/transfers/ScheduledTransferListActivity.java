/*
 * Shows scheduled transfers and switches between TransferListLoader's static oneTimeList and
 * recurringList with two toggle buttons, starting on the one-time list. The chosen list is kept in
 * transfers and turned into rows by populateList. A null or empty list shows a titled error dialog
 * and a single no-details row with item clicks turned off. Tapping a row copies that transfer's
 * ChannelInfo fields, plus the dueDate extra of the launching intent, into a bundle and opens
 * TransferDetailsActivity. The selected button is marked by swapping background and text colours
 * between the two buttons.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.TransferListLoader;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduledTransferListActivity extends BBTBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * The list on screen; onItemClick indexes it by row position, so it must be the same list last
	 * passed to populateList.
	 */
	private ArrayList transfers;
	private Button closeButton, singleButton, repeatingButton,
			placeholderButton;
	PorterDuffColorFilter tintFilter;
	/**
	 * One map per transfer, holding the keys that the SimpleAdapter binds; status is stored but
	 * has no target view in the row.
	 */
	private ArrayList rows;

	/**
	 * Rebuilds rows in the order of transferList, so row i stands for transfer i. Every element
	 * must be a ChannelInfo or the cast throws ClassCastException.
	 */
	private void populateList(ArrayList transferList) {
		this.rows = new ArrayList();
		for (int i = 0; i < transferList.size(); i++) {
			HashMap map = new HashMap();
			ChannelInfo channelInfo = (ChannelInfo) transferList.get(i);
			map.put("toAcctNickName", channelInfo.getToAccountNickName());
			map.put("transferDate", channelInfo.getTransferDate());
			map.put("amountDisp", channelInfo.getAmountDisplay());
			map.put("status", channelInfo.getStatus());
			this.rows.add(map);
		}

		// Every caller in this class passes a non-empty list, so this branch runs only on a direct
		// call with an empty list. Removing the click listener keeps the placeholder row from
		// being looked up in an empty transfers list.
		if (transferList.size() == 0) {
			listView.setAdapter(new ArrayAdapter(ScheduledTransferListActivity.this, 
					R.layout.no_details_row, R.id.no_details_found,
					new String[] { getString(R.string.no_details_found) }));
			listView.setOnItemClickListener(null);
		} else {
			// Keys and view ids pair by array position: toAcctNickName goes to
			// scheduled_transfer_to, transferDate to scheduled_transfer_due_date and amountDisp to
			// scheduled_transfer_amount.
			listView.setAdapter(new SimpleAdapter(this, this.rows,
					R.layout.scheduled_transferlist_row, new String[] {
							"toAcctNickName", "transferDate", "amountDisp" },
					new int[] { R.id.scheduled_transfer_to,
							R.id.scheduled_transfer_due_date,
							R.id.scheduled_transfer_amount }));
			this.listView.setCacheColorHint(Color.TRANSPARENT);
			listView.setOnItemClickListener(this);
		}
	}

	public void onClick(View view) {
		if (view == this.closeButton) {
			finish();
		} else if (view == this.singleButton) {
			// The selected button gets the dark background with white text, and the other button
			// gets the inverse.
			singleButton.setBackgroundColor(Color.parseColor("#31383e"));
			singleButton.setTextColor(Color.parseColor("#ffffff"));

			repeatingButton.setBackgroundColor(Color.parseColor("#ffffff"));
			repeatingButton.setTextColor(Color.parseColor("#31383e"));

			// The static list is read again on each click, so this shows whatever
			// TransferListLoader holds at that moment.
			this.transfers = TransferListLoader.oneTimeList;

			if (this.transfers == null || this.transfers.size() == 0) {
				Dialogs.showTitledError(this, this
						.getString(R.string.no_scheduled_transfers_tile), this
						.getString(R.string.no_scheduled_single_transfer_info));
				listView.setAdapter(new ArrayAdapter(
						ScheduledTransferListActivity.this, R.layout.no_details_row,
						R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
				// The click listener must go, because transfers is now null or empty and has no
				// entry for the placeholder's position 0.
				listView.setOnItemClickListener(null);
			} else {
				populateList(this.transfers);
			}
		} else if (view == this.repeatingButton) {
 			repeatingButton.setBackgroundColor(Color.parseColor("#31383e"));
			repeatingButton.setTextColor(Color.parseColor("#ffffff"));

			singleButton.setBackgroundColor(Color.parseColor("#ffffff"));
			singleButton.setTextColor(Color.parseColor("#31383e"));

			// Same flow as the single button, but reading the recurring list and showing the
			// recurring-specific message when it is empty.
			this.transfers = TransferListLoader.recurringList;

			if (this.transfers == null || this.transfers.size() == 0) {
				Dialogs.showTitledError(this, this
						.getString(R.string.no_scheduled_transfers_tile), this
						.getString(R.string.no_scheduled_recurring_transfer_info));
				listView.setAdapter(new ArrayAdapter(
						ScheduledTransferListActivity.this, R.layout.no_details_row,
						R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
				listView.setOnItemClickListener(null);
			} else {
				populateList(this.transfers);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_scheduled_list_base);
		this.placeholderButton = (new Button(this));

		this.singleButton = ((Button) findViewById(R.id.scheduled_transfer_single));
		this.repeatingButton = ((Button) findViewById(R.id.scheduled_transfer_repeating));
		this.singleButton.setOnClickListener(this);
		this.repeatingButton.setOnClickListener(this);
		this.tintFilter = new PorterDuffColorFilter(Color.DKGRAY,
				PorterDuff.Mode.SRC_ATOP);
		
		singleButton.setBackgroundColor(Color.parseColor("#31383e"));
		singleButton.setTextColor(Color.parseColor("#ffffff"));
		repeatingButton.setBackgroundColor(Color.parseColor("#ffffff"));
		repeatingButton.setTextColor(Color.parseColor("#31383e"));
		
		// The screen opens on the one-time list, matching the single button highlighted just
		// above.
		this.transfers = TransferListLoader.oneTimeList;
		this.listView = ((ListView) findViewById(android.R.id.list));
		
		// A null list is checked first, so size() is never called on null.
		if (this.transfers != null && this.transfers.size() != 0) {
			populateList(this.transfers);
		} else {
			Dialogs.showTitledError(this, this
					.getString(R.string.no_scheduled_transfers_tile), this
					.getString(R.string.no_scheduled_single_transfer_info));
			listView.setAdapter(new ArrayAdapter(
					ScheduledTransferListActivity.this, R.layout.no_details_row,
					R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
			listView.setOnItemClickListener(null);
		}
		
		}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, TransferDetailsActivity.class);
		Bundle localBundle = new Bundle();
		// The row position indexes transfers directly; this holds because populateList built the
		// rows in the same order.
		ChannelInfo channelInfo = (ChannelInfo) this.transfers
				.get(position);

		localBundle.putBoolean("isScheduledTransfer", true);
		localBundle.putCharSequence("frmAcctNickName", channelInfo.getFromAccountNickName());
		localBundle.putCharSequence("transferFromAccountId", channelInfo.getFromAccountId());
		localBundle.putCharSequence("toAcctNickName", channelInfo.getToAccountNickName());
		localBundle.putCharSequence("transferToAccountId", channelInfo.getToAccountId());
		localBundle.putCharSequence("transferDate", channelInfo.getTransferDate());
		// dueDate comes from the launching intent, not from the transfer, so this activity must be
		// started with extras, because getExtras() is dereferenced directly; a missing dueDate key
		// gives null.
		localBundle.putCharSequence("dueDate", getIntent().getExtras().getString("dueDate"));
		localBundle.putCharSequence("amount", channelInfo.getAmount());
		localBundle.putCharSequence("amountDisp", channelInfo.getAmountDisplay());
		localBundle.putCharSequence("memo", channelInfo.getMemo());
		localBundle.putCharSequence("refNo", channelInfo.getRefNo());
		localBundle.putCharSequence("status", channelInfo.getStatus());
		localBundle.putBoolean("isRecurring", channelInfo.isRecurring());
		localBundle.putBoolean("fromBranch", channelInfo.isFromBranch());
		localBundle.putString("recurrrefID", channelInfo.getRecurringRefId());
		localBundle.putString("frequency", channelInfo.getFrequency());
		localBundle.putString("noOfTransfers", channelInfo.getNumberOfTransfers());
		intent.putExtra("transferDetailsBundle", localBundle);
		// With FLAG_ACTIVITY_CLEAR_TOP, a TransferDetailsActivity already in the task is brought
		// forward and the activities above it are finished, instead of stacking a second copy.
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
