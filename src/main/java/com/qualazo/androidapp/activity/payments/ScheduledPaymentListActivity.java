/*
 * Lists scheduled payments in two views, single and repeating, backed by the static lists
 * PaymentListLoader.nonRecurringPayments and recurringPayments. onCreate starts on the single
 * view. Each toggle button recolors both buttons and points the payments field at its list. It
 * then either shows an error dialog with a placeholder row or rebuilds the list through
 * showPayments. Tapping a row reads from whichever list payments currently references and opens
 * PaymentDetailsActivity as a scheduled payment.
 */
package com.qualazo.androidapp.activity.payments;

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

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.PaymentListLoader;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * Activity class for scheduled payment list screen
 * 
 */

public class ScheduledPaymentListActivity extends BBTBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	/*
	 * the List of Payments.
	 */
	private ArrayList payments;
	
	/*
	 * the ArrayList of MAP.
	 */
	private ArrayList rowMaps;
	
	/**
	 * the views in the screen
	 */
	private Button backButton;
	/**
	 * Together with repeatingButton, acts as a two-way toggle. The selected button gets a dark
	 * background with white text, and the other gets the reverse.
	 */
	private Button singleButton;
	private Button repeatingButton;
	private Button emptyButton;	
	
	private ListView listView;
	PorterDuffColorFilter greyFilter;

	/**
	 * Shows the payments in the list view
	 * 
	 * @params ArrayList paymentrows
	 */
	private void showPayments(ArrayList paymentRows) {
		// The row maps are rebuilt on every call, so switching views discards the previous rows.
		rowMaps = new ArrayList();
		
		// Rows keep the order of paymentRows, so a list position in onItemClick matches the index
		// in payments.
		for (int i = 0; i < paymentRows.size(); i++) {

			HashMap row = new HashMap();
			BookInfo payment = (BookInfo) paymentRows.get(i);
			row.put("payeeNickName", payment.getPayeeNickName());
			row.put("dueDate", payment.getDueDate());
			row.put("amountDisp", payment.getAmountDisplay());
			// "status" is stored, but the scheduled row layout below binds only the first three
			// keys.
			row.put("status", payment.getStatus());

			rowMaps.add(row);
		}
		// For an empty list, the placeholder is shown and the click listener is cleared. Otherwise
		// tapping the placeholder would call payments.get(0) on an empty list.
		if (paymentRows.size() == 0) {
			String[] items = { getString(R.string.no_details_found) };
			listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row,
					R.id.no_details_found, items));
			listView.setOnItemClickListener(null);
		} else {
		listView.setAdapter(new SimpleAdapter(this, rowMaps,
				R.layout.scheduled_paymentlist_row, new String[] {
						"payeeNickName", "dueDate", "amountDisp", },
				new int[] { R.id.scheduled_payee_nick_name,
						R.id.scheduled_payment_due_date,
						R.id.scheduled_payment_amount }));
		// A cache color hint of 0 makes the list's scrolling background transparent.
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(this);
		}
	}

	/**
	 * Overrides the onClick method to work upon the button click.
	 * 
	 * @params View view
	 */
	@Override
	public void onClick(View view) {
		// backButton is not assigned in this class, so clicks are handled only by the single and
		// repeating branches.
		if (view == backButton) {
			finish();
		} else if (view == singleButton) {
			// Marks single as selected by swapping the colors of the two buttons.
			singleButton.setBackgroundColor(Color.parseColor("#31383e"));
			singleButton.setTextColor(Color.parseColor("#ffffff"));
			repeatingButton.setBackgroundColor(Color.parseColor("#ffffff"));
			repeatingButton.setTextColor(Color.parseColor("#31383e"));

            // Repointing payments here also changes which list onItemClick indexes into.
            payments = PaymentListLoader.nonRecurringPayments;
			
			// Null and empty are both caught here, so showPayments, which calls size(), never
			// receives null.
			if (payments == null || payments.size() == 0) {
				Dialogs.showTitledError(this,
						getString(R.string.no_scheduled_payments_tile),
						getString(R.string.no_scheduled_single_payment_info));
				String[] items = { getString(R.string.no_details_found) };
				listView.setAdapter(new ArrayAdapter(this,
						R.layout.no_details_row, R.id.no_details_found, items));
				listView.setOnItemClickListener(null);
			} else {
				showPayments(payments);
			}

		} else if (view == repeatingButton) {
			// Marks repeating as selected, the mirror image of the single branch.
			repeatingButton.setBackgroundColor(Color.parseColor("#31383e"));
			repeatingButton.setTextColor(Color.parseColor("#ffffff"));
			singleButton.setBackgroundColor(Color.parseColor("#ffffff"));
			singleButton.setTextColor(Color.parseColor("#31383e"));

			// From here on, row taps index into the recurring list.
			payments = PaymentListLoader.recurringPayments;

			if (payments == null || payments.size() == 0) {
				Dialogs.showTitledError(this,
						getString(R.string.no_scheduled_payments_tile),
						getString(R.string.no_scheduled_recurring_payment_info));
				String[] items = { getString(R.string.no_details_found) };
				listView.setAdapter(new ArrayAdapter(this,
						R.layout.no_details_row, R.id.no_details_found, items));
				listView.setOnItemClickListener(null);
			} else {
				showPayments(payments);
			}

		}
	}

	/**
	 * Overrides the onCreate method to draw screen.
	 * 
	 * @params Bundle savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scheduled_list_base);
		emptyButton = new Button(this);

		BBTApplication.trackState("Scheduled Payment List", "Bill Pay",
				"Account Transactions", "Scheduled Payment History", "", "");

		singleButton = (Button) findViewById(R.id.scheduled_payment_single);
		repeatingButton = (Button) findViewById(R.id.scheduled_payment_repeating);

		singleButton.setOnClickListener(this);
		repeatingButton.setOnClickListener(this);
		greyFilter = new PorterDuffColorFilter(Color.DKGRAY,PorterDuff.Mode.SRC_ATOP);
		// The initial colors match the single view, which is the list loaded just below.
		singleButton.setBackgroundColor(Color.parseColor("#31383e"));
		singleButton.setTextColor(Color.parseColor("#ffffff"));
		repeatingButton.setBackgroundColor(Color.parseColor("#ffffff"));
		repeatingButton.setTextColor(Color.parseColor("#31383e"));

        payments = PaymentListLoader.nonRecurringPayments;

		// listView must be looked up before showPayments runs, because that method sets its
		// adapter.
		listView = (ListView) findViewById(android.R.id.list);

		// An empty or missing single-payment list shows the error dialog as soon as the screen
		// opens.
		if (payments == null || payments.size() == 0) {
			Dialogs.showTitledError(this,
					getString(R.string.no_scheduled_payments_tile),
					getString(R.string.no_scheduled_single_payment_info));
			String[] items = { getString(R.string.no_details_found) };
			listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row,
					R.id.no_details_found, items));
			listView.setOnItemClickListener(null);
		} else {
			showPayments(payments);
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
		// The position indexes whichever list payments points to, either single or repeating.
		BookInfo paymentDetail = (BookInfo) payments.get(position);

		// Always true here, so the details screen shows edit and cancel and hides status.
		paymentListBundle.putBoolean("isScheduledPayment", true);
		paymentListBundle.putCharSequence("payeeNickName",
				paymentDetail.getPayeeNickName());
		paymentListBundle.putCharSequence("payeeId", paymentDetail.getPayeeId());
		paymentListBundle.putCharSequence("accountNickName",
				paymentDetail.getAccountNickName());
		paymentListBundle.putCharSequence("accountId", paymentDetail.getAccountId());
		paymentListBundle.putCharSequence("amount", paymentDetail.getAmount());
		paymentListBundle.putCharSequence("amountDisp",
				paymentDetail.getAmountDisplay());
		paymentListBundle.putCharSequence("dueDate",
				paymentDetail.getDueDate());
		// Taken from this activity's intent extras, so every row passes the same send-on date.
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
