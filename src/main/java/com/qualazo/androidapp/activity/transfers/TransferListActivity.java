/*
 * Lists the transfers held in TransferListLoader.transferList and opens a detail screen for the
 * one tapped; the search button opens SearchTransferActivity. showTransfers turns each ChannelInfo
 * into a row map of destination, date, display amount and status for a SimpleAdapter, or shows a
 * single "no details found" row when there are none. showDetails packs a transfer into the bundle
 * TransferDetailsActivity reads, marked as neither scheduled nor recurring.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.TransferListLoader;
import com.qualazo.androidapp.model.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The transfer history: the transfers of the recent period, and the way to the history search.
 */
public class TransferListActivity extends BBTBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Kept in the same order as the list rows, so a clicked position indexes it directly.
	 */
	private ArrayList transfers;
	private Button searchButton;
	private ListView listView;

	@Override
	public void onClick(View view) {
		if (view == searchButton) {
			Intent intent = new Intent(this, SearchTransferActivity.class);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_recent_list_base);
		BBTApplication.trackState("Transfer History List", "Transfers",
				"Account Transactions", "Transfer History", "", "");

		searchButton = (Button) findViewById(R.id.search_transfer_history);
		searchButton.setOnClickListener(this);

		transfers = TransferListLoader.transferList;
		listView = (ListView) findViewById(android.R.id.list);
		showTransfers(this, listView, transfers, this);
	}

	/** Fills the list with the transfers (or "no details found"), their rows going to the listener. */
	static void showTransfers(BBTBaseActivity activity, ListView listView, ArrayList transfers,
			AdapterView.OnItemClickListener listener) {
		ArrayList rows = new ArrayList();
		// A null list is treated as empty and produces no rows.
		for (int i = 0; transfers != null && i < transfers.size(); i++) {
			HashMap row = new HashMap();
			ChannelInfo channelInfo = (ChannelInfo) transfers.get(i);
			row.put("toAcctNickName", channelInfo.getToAccountNickName());
			row.put("transferDate", channelInfo.getTransferDate());
			row.put("amount", channelInfo.getAmountDisplay());
			row.put("status", channelInfo.getStatus());
			rows.add(row);
		}

		// The placeholder row gets no click listener, so tapping it never indexes an empty
		// transfers list.
		if (rows.size() == 0) {
			listView.setAdapter(new ArrayAdapter(activity, R.layout.no_details_row,
					R.id.no_details_found, new String[] { activity.getString(R.string.no_details_found) }));
			listView.setOnItemClickListener(null);
		} else {
			// The key array and the view id array pair up by position: toAcctNickName goes to
			// recent_transfer_to, transferDate to recent_transfer_date, and so on.
			listView.setAdapter(new SimpleAdapter(activity, rows,
					R.layout.recent_transferlist_row, new String[] {
							"toAcctNickName", "transferDate", "amount", "status" },
					new int[] { R.id.recent_transfer_to,
							R.id.recent_transfer_date,
							R.id.recent_transfer_amount,
							R.id.recent_transfer_status }));
			// 0 makes the list's cache color hint transparent.
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(listener);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map one-to-one to transfers because showTransfers adds exactly one row per
		// entry, in order.
		showDetails(this, (ChannelInfo) transfers.get(position));
	}

	/** Opens the details of a past transfer. */
	static void showDetails(BBTBaseActivity activity, ChannelInfo channelInfo) {
		Intent intent = new Intent(activity, TransferDetailsActivity.class);
		Bundle bundle = new Bundle();

		// With both flags false, the details screen keeps the status row but hides edit, cancel,
		// frequency and the number of transfers.
		bundle.putBoolean("isScheduledTransfer", false);
		bundle.putCharSequence("frmAcctNickName", channelInfo.getFromAccountNickName());
		bundle.putCharSequence("toAcctNickName", channelInfo.getToAccountNickName());
		bundle.putCharSequence("transferDate", channelInfo.getTransferDate());
		bundle.putCharSequence("amount", channelInfo.getAmount());
		bundle.putCharSequence("amountDisp", channelInfo.getAmountDisplay());
		bundle.putCharSequence("memo", channelInfo.getMemo());
		bundle.putCharSequence("refNo", channelInfo.getRefNo());
		bundle.putCharSequence("status", channelInfo.getStatus());
		bundle.putBoolean("isRecurring", false);
		intent.putExtra("transferDetailsBundle", bundle);
		activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
