/*
 * Opens the start-date picker of SearchHistoryActivity. On a finger-down it marks the start field
 * as the target, parses that field's text into the activity's month, day and year, and calls
 * showDialog(1); SearchDateSetListener later writes the picked date back.
 */
package com.qualazo.androidapp.activity.payments;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class FromDateTouchListener implements View.OnTouchListener{
	final SearchHistoryActivity activity;
	FromDateTouchListener(SearchHistoryActivity searchHistoryActivity){
		this.activity = searchHistoryActivity;
	}
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is acted on, so the move and up events of the same touch don't open the
		// dialog again; returning false leaves the view free to handle the event too.
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		try{
		// Setting searchRequested to true tells SearchDateSetListener to fill startDateView rather
		// than endDateView.
		this.activity.searchRequested = true;
		// Split the "M/D/YYYY" text into the picker's month (zero based), day and year
		String date = this.activity.startDateView.getText().toString();
		String month = date.substring(0, date.indexOf("/"));
		// The picker counts months from zero, so month text "1" is stored as 0.
		this.activity.month = Integer.parseInt(month) - 1;
		String day = date.substring(date.indexOf("/") + 1);
		day = day.substring(0, day.indexOf("/"));
		this.activity.day = Integer.parseInt(day);
		String year = date.substring(date.indexOf("/") + 1);
		year = year.substring(year.indexOf("/") + 1);
		year = year.substring(0, year.length());
		this.activity.year = Integer.parseInt(year);
		this.activity.showDialog(1);
		}catch (NumberFormatException nfe) {		    
			Dialogs.showErrorMessage(this.activity,
			this.activity.getString(R.string.general_error_info),true);			
			}
		return false;
	}
}
