/*
 * Option screen that fills a ListView from the number_of_transfers_list resource array and returns
 * the user's choice to the caller. Tapping position 1 finishes at once with RESULT_OK and
 * isNoEndDate true. Tapping any other position opens an AlertDialog with a numeric field whose
 * buttons are handled by NumberOfTransfersOkListener and NumberOfTransfersCancelListener, both
 * given this activity. The back key and the cancel button finish with RESULT_CANCELED.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.FilterableOptionAdapter;

public class NumberOfTransfersActivity extends BBTBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private String[] options;
	private ListView listView;
	private Button cancelButton;
	/**
	 * Not private and replaced by a new EditText each time the count dialog opens, so it always
	 * refers to the field of the latest dialog.
	 */
	EditText countInput;

	@Override
	public void onBackPressed() {
		// An empty Intent with RESULT_CANCELED tells the caller that nothing was chosen.
		this.setResult(RESULT_CANCELED, new Intent());
		this.finish();
	}

	public void onClick(View view) {
		if (view == this.cancelButton) {
			this.setResult(RESULT_CANCELED, new Intent());
			this.finish();
			return;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.list_base);
		this.options = this.getResources().getStringArray(
				R.array.number_of_transfers_list);
		this.listView = (ListView) this.findViewById(android.R.id.list);
		this.listView.setAdapter(new FilterableOptionAdapter(this,
				this.options));
		this.listView.setCacheColorHint(Color.TRANSPARENT);
		this.listView.setOnItemClickListener(this);

		this.listView.setOnFocusChangeListener(new HideKeyboardOnNumberFocusListener(this));
			}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		((InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// Item 1 is answered with the isNoEndDate flag alone and carries no count; every other
		// item asks for a count.
		if (position == 1) {
			Intent intent = new Intent();
			intent.putExtra("isNoEndDate", true);
			this.setResult(RESULT_OK, intent);
			this.finish();
		} else {

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(this.getString(R.string.title_number_of_transfers));

			// Icon resource 0 means the dialog shows no icon.
			alert.setIcon(0);

			this.countInput = new EditText(this);
			this.countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] filters = new InputFilter[1];
			// A three-character limit on a number-only field caps the count at 999, but an empty
			// field can still be submitted.
			filters[0] = new InputFilter.LengthFilter(3);
			this.countInput.setFilters(filters);

			alert.setView(this.countInput);

			alert.setPositiveButton(this.getString((R.string.continue_lbl)),
					new NumberOfTransfersOkListener(this));
			alert.setNegativeButton(this.getString((R.string.cancel_button)),
					new NumberOfTransfersCancelListener(this));
			alert.show();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Up to API level 4 the framework does not call onBackPressed, so the back key is routed
		// to it here; the repeat-count check ignores auto-repeats while the key is held.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
			handled = true;
		}

		else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
