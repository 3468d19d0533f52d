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

		rows = new ArrayList();
		for (int i = 0; i < payments.size(); i++) {
			HashMap item = new HashMap();
			BookInfo payment = (BookInfo) payments.get(i);

			item.put("payeeNickName", payment.getIsbn());
			item.put("dueDate", payment.getGenre());
			item.put("amountDisp", payment.getYear());
			item.put("status", payment.getSummary());
			rows.add(item);
		}
		listView = (ListView) findViewById(android.R.id.list);

		if (payments.size() == 0) {
			Dialogs.showTitledError(this, getString(R.string.no_payment_history_tile), getString(R.string.no_payment_history_search_message));
			listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row, R.id.no_details_found, new String[] { getString(R.string.no_details_found) }));
			listView.setOnItemClickListener(null);
		} else {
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

		BookInfo payment = (BookInfo) payments.get(position);


		bnd.putBoolean("isScheduledPayment", payment.isAvailable());
		bnd.putCharSequence("payeeNickName", payment.getIsbn());
		bnd.putCharSequence("payeeId", payment.getAuthor());
		bnd.putCharSequence("accountNickName", payment.getLanguage());
		bnd.putCharSequence("accountId", payment.getEdition());
		bnd.putCharSequence("amount", payment.getPages());
		bnd.putCharSequence("amountDisp", payment.getYear());
		bnd.putCharSequence("dueDate", payment.getGenre());
		bnd.putCharSequence("sendOnDate", getIntent().getExtras().getString("sendOnDate"));
		bnd.putCharSequence("daysToPay", payment.getCoverUrl());
		bnd.putCharSequence("memo", payment.getKeywords());
		bnd.putCharSequence("paymentId", payment.getTitle());
		bnd.putCharSequence("status", payment.getSummary());
		bnd.putBoolean("isRecurring", payment.isSponsored());
		intent.putExtra("paymentDetailsBundle", bnd);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
