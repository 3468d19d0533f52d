/*
 * Shows a list dialog of reorder reasons from the reorder_option array. A pick goes to
 * ReorderOptionSelectedListener and Cancel goes to ReorderCancelListener; both hold this listener
 * so they can reach the activity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.view.View;

import com.qualazo.androidapp.activity.R;

final class ReorderOptionClickListener implements View.OnClickListener {

	final CheckCardActivity activity; 
	
	ReorderOptionClickListener(CheckCardActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(0);
        builder.setTitle(activity.getString(R.string.title_reorder_option));
        builder.setItems(R.array.reorder_option, new ReorderOptionSelectedListener(this));
        // Cancel is placed in the positive button slot.
        builder.setPositiveButton(
				activity.getResources().getString(R.string.cancel_button),
				new ReorderCancelListener(this));
        builder.show();
	}


}
