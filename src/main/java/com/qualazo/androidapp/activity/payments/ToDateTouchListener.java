package com.qualazo.androidapp.activity.payments;

import android.view.MotionEvent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

final class ToDateTouchListener implements View.OnTouchListener{
	final SearchHistoryActivity activity;
	ToDateTouchListener(SearchHistoryActivity searchHistoryActivity){
		this.activity = searchHistoryActivity;
	}
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		try{
			this.activity.searchRequested = false;
			// Split the "M/D/YYYY" text into the picker's month (zero based), day and year
			String date = this.activity.endDateView.getText().toString();
			String Month = date.substring(0, date.indexOf("/"));
			this.activity.month = Integer.parseInt(Month) - 1;
			String Day = date.substring(date.indexOf("/") + 1);
			Day = Day.substring(0, Day.indexOf("/"));
			this.activity.day = Integer.parseInt(Day);
			String Year = date.substring(date.indexOf("/") + 1);
			Year = Year.substring(Year.indexOf("/") + 1);
			Year = Year.substring(0, Year.length());
			this.activity.year = Integer.parseInt(Year);
			this.activity.showDialog(2);
			}catch (NumberFormatException nfe) {		    
				Dialogs.showErrorMessage(this.activity,
				this.activity.getString(R.string.general_error_info),true);			
				}
			return false;
			}
}
