/*
 * Lets the user choose how a recurring payment ends: row 1 of number_of_payments_list finishes at
 * once with "isNoEndDate" set to true, while any other row opens a dialog asking for a payment
 * count. The dialog's numeric field is kept in countInput, and its continue and cancel buttons are
 * handled by NumberOfPaymentOkListener and NumberOfPaymentCancelListener, each constructed with
 * this activity. Back finishes with RESULT_CANCELED and an empty intent.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.FilterableOptionAdapter;

public class NumberOfPaymentActivity extends BBTBaseActivity implements
		OnClickListener, OnItemClickListener {
	private String options[] = null;
	private ListView listView;
	private Button cancelButton;
	/**
	 * Input field for the number of payments, shown in the dialog when a
	 * count option is selected
	 */
	EditText countInput = null;

	public NumberOfPaymentActivity() {
		super();
	}

	@Override
	public void onBackPressed() {
		this.setResult(Activity.RESULT_CANCELED, new Intent());
		this.finish();
	}

	@Override
	public void onClick(View v) {
		if (v == this.cancelButton) {
			this.setResult(Activity.RESULT_CANCELED, new Intent());
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.list_base);

		this.options = this.getResources().getStringArray(
				R.array.number_of_payments_list);

		this.listView = (ListView) this.findViewById(android.R.id.list);
		this.listView
				.setAdapter(new FilterableOptionAdapter(this, this.options));

		this.listView.setCacheColorHint(0);
		this.listView.setOnItemClickListener(this);
		this.listView
				.setOnFocusChangeListener(new NumberOfPaymentFocusListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		// Position 1 is the no-end-date choice; every other position, including 0, opens the count
		// dialog instead of finishing.
		if (position == 1) {

			Intent intent = new Intent();

			intent.putExtra("isNoEndDate", true);
			this.setResult(Activity.RESULT_OK, intent);
			this.finish();
		} else {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setTitle(this.getString(R.string.title_number_of_payments));
			// An icon id of zero shows the dialog without an icon.
			mBuilder.setIcon(0);

			// A new EditText is built on each click and replaces the one held in countInput, so
			// the field refers to the input of the most recent dialog.
			this.countInput = new EditText(this);
			this.countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Numeric input limited to three characters, so at most 999 can be typed; the field
			// can still be empty when continue is pressed.
			InputFilter[] filters = { new InputFilter.LengthFilter(3) };
			this.countInput.setFilters(filters);

			mBuilder.setView(this.countInput);

			mBuilder.setPositiveButton(this.getString(R.string.continue_lbl),
					new NumberOfPaymentOkListener(this));
			mBuilder.setNegativeButton(this.getString(R.string.cancel_button),
					new NumberOfPaymentCancelListener(this));

			// The activity stays open behind the dialog; outcomes of this branch are left to the
			// two dialog listeners.
			mBuilder.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent kEvent) {
		// On API levels up to DONUT the framework does not call onBackPressed, so the first back
		// press (repeat count 0) is routed there by hand.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.DONUT) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& kEvent.getRepeatCount() == 0) {
				this.onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, kEvent);
	}
}
