/*
 * Writes the picked date as M/D/YYYY into SearchHistoryActivity's start field when searchRequested
 * is true, and into the end field otherwise. The two touch listeners set that flag just before
 * showing the picker.
 */
package com.qualazo.androidapp.activity.payments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SearchDateSetListener implements DatePickerDialog.OnDateSetListener {
	final SearchHistoryActivity activity;
	SearchDateSetListener(SearchHistoryActivity searchHistoryActivity){
		this.activity = searchHistoryActivity;
	}
	public final void onDateSet(DatePicker view, int year, int month, int day) {
	
		if(this.activity.searchRequested){
			// The picker's month is zero based, so month + 1 is written: picked month 0 appears as
			// "1".
			String date = new StringBuilder().append(month + 1).append("/")
			.append(day).append("/").append(year).toString();
			this.activity.startDateView.setText(date);
			
		}else{
			String date = new StringBuilder().append(month + 1).append("/")
			.append(day).append("/").append(year).toString();
			this.activity.endDateView.setText(date);
		}
	}
}
