package com.qualazo.androidapp.activity.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.TransferListLoader;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The transfers found by the transfer history search.
 */
public class SearchTransferListActivity extends BBTBaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ArrayList transfers;
	private ArrayList rows;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_base);

		transfers = TransferListLoader.transferList;

		rows = new ArrayList();
		for (int i = 0; i < transfers.size(); i++) {
			HashMap item = new HashMap();
			ChannelInfo transfer = (ChannelInfo) transfers.get(i);

			item.put("toAcctNickName", transfer.getToAccountNickName());
			item.put("transferDate", transfer.getTransferDate());
			item.put("amount", transfer.getAmount());
			item.put("status", transfer.getStatus());
			rows.add(item);
		}
		listView = (ListView) findViewById(android.R.id.list);

		if (transfers.size() == 0) {
			Dialogs.showTitledError(this, getString(R.string.no_transfer_history_tile), getString(R.string.no_transfer_history_search_message));
			listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row, R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
			listView.setOnItemClickListener(null);
		} else {
			listView.setAdapter(new SimpleAdapter(this, rows, R.layout.recent_transferlist_row, new String[] { "toAcctNickName", "transferDate",
					"amount", "status" }, new int[] { R.id.recent_transfer_to, R.id.recent_transfer_date, R.id.recent_transfer_amount,
					R.id.recent_transfer_status }));
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		Intent intent = new Intent(this, TransferDetailsActivity.class);
		Bundle bnd = new Bundle();

		ChannelInfo transfer = (ChannelInfo) transfers.get(position);

		bnd.putBoolean("isScheduledTransfer", false);
		bnd.putCharSequence("frmAcctNickName", transfer.getFromAccountNickName());
		bnd.putCharSequence("toAcctNickName", transfer.getToAccountNickName());
		bnd.putCharSequence("transferDate", transfer.getTransferDate());
		bnd.putCharSequence("amount", transfer.getAmount());
		bnd.putCharSequence("amountDisp", transfer.getAmount());
		bnd.putCharSequence("memo", transfer.getMemo());
		bnd.putCharSequence("refNo", transfer.getReferenceNumber());
		bnd.putCharSequence("status", transfer.getStatus());
		bnd.putBoolean("isRecurring", false);
		intent.putExtra("transferDetailsBundle", bnd);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
