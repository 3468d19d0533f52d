/*
 * Lists the payments found by the history search, taken from PaymentListLoader's static payments
 * list. Each BookInfo becomes a map of four display fields for a SimpleAdapter. An empty result
 * shows a titled error and one placeholder row, with clicks turned off. Tapping a payment copies
 * its details into a bundle and opens PaymentDetailsActivity.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.PaymentListLoader;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class activates and displays search payment history screen.
 * 
 */

public class SearchPaymentListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Button closeButton;
	private ListView listView;
	private ArrayList payments;
	private ArrayList rows;

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_base);

		payments = PaymentListLoader.payments;

		// rows is built in the same order as payments, so one list position indexes both.
		rows = new ArrayList();
		for (int i = 0; i < payments.size(); i++) {
			HashMap item = new HashMap();
			BookInfo payment = (BookInfo) payments.get(i);

			item.put("payeeNickName", payment.getPayeeNickName());
			item.put("dueDate", payment.getDueDate());
			item.put("amountDisp", payment.getAmountDisplay());
			item.put("status", payment.getStatus());
			rows.add(item);
		}
		listView = (ListView) findViewById(android.R.id.list);

		// The placeholder row cannot be clicked, because the item listener is cleared.
		if (payments.size() == 0) {
			Dialogs.showTitledError(this, getString(R.string.no_payment_history_tile), getString(R.string.no_payment_history_search_message));
			listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row, R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
			listView.setOnItemClickListener(null);
		} else {
			// The keys in the first array must match the keys put into each row map. Each key
			// fills the view id at the same position in the second array.
			listView.setAdapter(new SimpleAdapter(this, rows, R.layout.recent_paymentlist_row, new String[] { "payeeNickName", "dueDate",
					"amountDisp", "status" }, new int[] { R.id.recent_payee_nick_name, R.id.recent_payment_due_date, R.id.recent_payment_amount,
					R.id.recent_payment_status }));
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		Intent intent = new Intent(this, PaymentDetailsActivity.class);
		Bundle bnd = new Bundle();

		// The position is used directly on payments, which works because rows mirrors it one to
		// one.
		BookInfo payment = (BookInfo) payments.get(position);


		bnd.putBoolean("isScheduledPayment", payment.isScheduled());
		bnd.putCharSequence("payeeNickName", payment.getPayeeNickName());
		bnd.putCharSequence("payeeId", payment.getPayeeId());
		bnd.putCharSequence("accountNickName", payment.getAccountNickName());
		bnd.putCharSequence("accountId", payment.getAccountId());
		bnd.putCharSequence("amount", payment.getAmount());
		bnd.putCharSequence("amountDisp", payment.getAmountDisplay());
		bnd.putCharSequence("dueDate", payment.getDueDate());
		// sendOnDate is read from the intent that started this activity, not from the payment, so
		// every row passes the same value.
		bnd.putCharSequence("sendOnDate", getIntent().getExtras().getString("sendOnDate"));
		bnd.putCharSequence("daysToPay", payment.getDaysToPay());
		bnd.putCharSequence("memo", payment.getMemo());
		bnd.putCharSequence("paymentId", payment.getPaymentId());
		bnd.putCharSequence("status", payment.getStatus());
		bnd.putBoolean("isRecurring", payment.isRecurring());
		// All details travel as one nested bundle under paymentDetailsBundle.
		intent.putExtra("paymentDetailsBundle", bnd);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
