/*
 * Shows the transfer options from a string array resource in a list and acts on a tap by its
 * position. Position 0 opens TransferActivity and passes on the "transferBundle" bundle from the
 * intent that started this screen. Positions 1 and 2 each record an analytics state and call the
 * transfer list loader with 1 or 2. The back key does not leave the screen. It asks for
 * confirmation in an alert instead.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.TransferOptionAdapter;
import com.qualazo.androidapp.backend.request.TransferListLoader;
import com.qualazo.androidapp.callback.CodeModelCallback;

/**
 * The transfers home screen: make a transfer, scheduled transfers, transfer history.
 */
public class TransferOptionActivity extends BBTBaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView optionList;

	/**
	 * Static, so every instance of this activity shares it; each onCreate reassigns it from the
	 * resource array.
	 */
	private static String[] options = null;

	@Override
	public void onBackPressed() {
		// The user's choice in this dialog settles what back does. OK goes to
		// TransferOptionCloseListener and Cancel goes to TransferOptionDismissListener, and both
		// are given this activity.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage(this
				.getString(R.string.application_close_info));
		alertBuilder.setPositiveButton(this.getResources().getString(
				R.string.ok_button), new TransferOptionCloseListener(this));
		alertBuilder.setNegativeButton(this.getResources().getString(
				R.string.cancel_button), new TransferOptionDismissListener(
				this));
		alertBuilder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_base);
		BBTApplication.trackState("Transfers Screen", "Transfers", "Transfers",
				"Account Transfers", "", "");

		options = this.getResources().getStringArray(R.array.transfer_option);
		// The list_base layout must contain a ListView with android.R.id.list, or this is null and
		// setAdapter throws a NullPointerException.
		optionList = (ListView) findViewById(android.R.id.list);

		optionList.setAdapter(new TransferOptionAdapter(this, options));
		// A cache color hint of 0 is transparent, so the list's background stays visible while it
		// scrolls.
		optionList.setCacheColorHint(0);
		optionList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		CodeModelCallback transferListLoader = TransferListLoader.getInstance();

		// Positions follow the order of R.array.transfer_option, and any position other than 0 to
		// 2 does nothing.
		switch (position) {
		case 0:
			Intent intent = new Intent(this, TransferActivity.class);
			// Passes on whatever bundle the launching intent carried, and null when it carried
			// none.
			intent.putExtra("transferBundle", getIntent().getBundleExtra("transferBundle"));
			// If TransferActivity is already in the back stack, CLEAR_TOP removes the activities
			// above it instead of stacking another copy.
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case 1:
			BBTApplication.trackState("Scheduled Transfers", "Transfers",
					"Account Transactions", "Scheduled Transfer History", "", "");
			// The tracked state names tie 1 to scheduled transfers and 2 to transfer history.
			transferListLoader.loadTransfers(1, this);
			break;
		case 2:
			BBTApplication.trackState("Transfer History", "Transfers",
					"Account Transactions", "Transfer History", "", "");
			transferListLoader.loadTransfers(2, this);
			break;
		}
	}
}
