/*
 * Lists the payments held in the static PaymentListLoader.payments list, turning each BookInfo
 * into a row map for a SimpleAdapter. The row layout, the title and the flag passed on to the
 * details screen all follow the isScheduled value of the last BookInfo read. Tapping a row copies
 * that payment into a "paymentDetailsBundle" and opens PaymentDetailsActivity. The search button
 * asks PaymentListLoader to load search choices.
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

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.PaymentListLoader;
import com.qualazo.androidapp.model.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * Activity class for payment history screen
 * 
 */

public class PaymentListActivity extends BBTBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/*
	 * the List of Payments.
	 */
	private ArrayList payments;

	/**
	 * the views in the screen
	 */
	private Button backButton;
	private Button searchButton;
	private ListView listView;

	/**
	 * Drives the title, the row layout, and the "isScheduledPayment" flag sent with every row tap.
	 */
	private boolean isScheduled = false;

	/*
	 * the ArrayList of MAP.
	 */
	private ArrayList paymentMaps;
	
	/**
	 * Overrides the onClick method to work upon the button click.
	 * 
	 * @params Type view
	 */
	@Override
	public void onClick(View view) {
		// backButton is not assigned in this class, so only the search button branch can match a
		// click set up here.
		if (view == backButton) {
			finish();
		} else if (view == searchButton) {
			PaymentListLoader.getInstance().loadSearchChoices(this);
		}
	}

	/**
	 * Overrides the onCreate method to draw the screen.
	 * 
	 * @params Bundle savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recent_list_base);
		BBTApplication.trackState("Payment History List", "Bill Pay",
				"Account Transactions", "Payment History", "", "");

		/*
		  Get the id of the search button and set its Onclick Listener.
		 */
		searchButton = (Button) findViewById(R.id.search_payment_history);
		searchButton.setOnClickListener(this);


		// Holds a reference to the loader's static list rather than a copy, so onItemClick indexes
		// the same list that the rows were built from.
		payments = PaymentListLoader.payments;

		int count = 0;

		// count stays 0 for a null or empty list, which skips the loop below.
		if (payments != null && payments.size() != 0) {
			count = payments.size();
		}

		BookInfo payment = new BookInfo();
		paymentMaps = new ArrayList();

		for (int i = 0; i < count; i++) {

			// These keys are the "from" names used by both SimpleAdapter mappings below.
			HashMap row = new HashMap();

			payment = (BookInfo) payments.get(i);

			row.put("payeeNickName", payment.getPayeeNickName());
			row.put("dueDate", payment.getDueDate());
			row.put("amountDisp", payment.getAmountDisplay());
			row.put("status", payment.getStatus());

			paymentMaps.add(row);
		}

		// The flag is read from the last payment in the loop. For example, with three payments,
		// the third one's isScheduled decides the title, the layout and the flag for every row.
		isScheduled = payment.isScheduled();

		if (isScheduled) {
			getSupportActionBar().setTitle(getString(R.string.title_scheduled_payment_list));
		} else {
			getSupportActionBar().setTitle(getString(R.string.title_payment_history_list));
		}

		/*
		 *  Get the id of the list view.
		 */

		listView = (ListView) findViewById(android.R.id.list);

		// An empty list shows a single placeholder row and gets no item click listener, so the
		// placeholder cannot be tapped through to an empty payments list.
		if (payments == null || count == 0) {
			String[] items = { getString(R.string.no_details_found) };
			listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row,
					R.id.no_details_found, items));
		} else {

			// Scheduled rows bind three fields and leave out the status that recent rows also
			// show.
			if (isScheduled) {
				/*
				 *  Get the row list for the scheduled payment. 
				 */
				listView.setAdapter(new SimpleAdapter(this, paymentMaps,
						R.layout.scheduled_paymentlist_row, new String[] {
								"payeeNickName", "dueDate", "amountDisp" },
						new int[] { R.id.scheduled_payee_nick_name,
								R.id.scheduled_payment_due_date,
								R.id.scheduled_payment_amount }));
			} else {
				/*
				 *  Get the row list for the recent payment. 
				 */
				listView.setAdapter(new SimpleAdapter(this, paymentMaps,
						R.layout.recent_paymentlist_row, new String[] {
								"payeeNickName", "dueDate", "amountDisp",
								"status" }, new int[] {
								R.id.recent_payee_nick_name,
								R.id.recent_payment_due_date,
								R.id.recent_payment_amount,
								R.id.recent_payment_status }));
			}
			// A cache color hint of 0 makes the list's scrolling background transparent.
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(this);
		}

	}

	/**
	 * Overrides the OnItemClick method to work upon the list item click.
	 * 
	 * @params AdapterView<?> parent, View view, int position, long id
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		Intent gotoPaymentDetail = new Intent(this, PaymentDetailsActivity.class);
		Bundle paymentListBundle = new Bundle();
		// A list position is used directly as an index into payments, which works because
		// paymentMaps was built in the same order.
		BookInfo paymentDetail = (BookInfo) payments.get(position);

		// This tells PaymentDetailsActivity whether to show edit and cancel or the status row.
		paymentListBundle.putBoolean("isScheduledPayment", isScheduled);
		paymentListBundle.putCharSequence("payeeNickName",
				paymentDetail.getPayeeNickName());
		paymentListBundle.putCharSequence("payeeId", paymentDetail.getPayeeId());
		paymentListBundle.putCharSequence("accountNickName",
				paymentDetail.getAccountNickName());
		paymentListBundle.putCharSequence("accountId", paymentDetail.getAccountId());
		// Both the raw amount and the display amount are sent, since the details screen shows
		// "amountDisp" and forwards "amount" when editing.
		paymentListBundle.putCharSequence("amount", paymentDetail.getAmount());
		paymentListBundle.putCharSequence("amountDisp",
				paymentDetail.getAmountDisplay());
		paymentListBundle.putCharSequence("dueDate",
				paymentDetail.getDueDate());
		// The send-on date comes from this activity's own intent extras, not from the payment, so
		// every row passes the same value.
		paymentListBundle.putCharSequence("sendOnDate", getIntent()
				.getExtras().getString("sendOnDate"));
		paymentListBundle.putCharSequence("daysToPay",
				paymentDetail.getDaysToPay());
		paymentListBundle.putCharSequence("memo",
				paymentDetail.getMemo());
		paymentListBundle.putCharSequence("paymentId", paymentDetail.getPaymentId());
		paymentListBundle.putCharSequence("status",
				paymentDetail.getStatus());
		paymentListBundle.putBoolean("isRecurring",
				paymentDetail.isRecurring());
		paymentListBundle.putString("recurrrefID",
				paymentDetail.getRecurrRefId());
		paymentListBundle.putString("frequency",
				paymentDetail.getFrequency());
		paymentListBundle.putString("remainingPayment",
				paymentDetail.getRemainingPayment());

		gotoPaymentDetail.putExtra("paymentDetailsBundle",
				paymentListBundle);
		// With CLEAR_TOP, an existing details screen in the task is reused and the activities
		// above it are removed.
		startActivity(gotoPaymentDetail
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

}
