/*
 * Screen listing the transfers the search found. It reads the list TransferListLoader keeps in a
 * static field, shows it through TransferListActivity's helpers, and opens a transfer's details
 * when its row is tapped.
 */
package com.qualazo.androidapp.activity.transfers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.TransferListLoader;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.ChannelInfo;

import java.util.ArrayList;

/**
 * The transfers found by the transfer history search.
 */
public class SearchTransferListActivity extends BBTBaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ArrayList transfers;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_base);

		// The shared static list must be filled before this screen starts; it is read once here.
		transfers = TransferListLoader.transferList;
		listView = (ListView) findViewById(android.R.id.list);

		// An empty result shows an error dialog yet still builds the list.
		if (transfers.size() == 0) {
			Dialogs.showTitledError(this, getString(R.string.no_transfer_history_tile), getString(R.string.no_transfer_history_search_message));
		}
		TransferListActivity.showTransfers(this, listView, transfers, this);
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		// The position indexes the same list shown, and every element must be a ChannelInfo.
		TransferListActivity.showDetails(this, (ChannelInfo) transfers.get(position));
	}
}
