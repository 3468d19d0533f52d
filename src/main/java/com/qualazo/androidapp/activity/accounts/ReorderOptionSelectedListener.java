/*
 * Handles a pick in the reorder reason list: it records the chosen reason with trackState, then
 * opens CardReorderActivity for it. The list position is passed on as "index", together with three
 * strings copied from the extras that CheckCardActivity was started with.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualazo.androidapp.activity.BBTApplication;

final class ReorderOptionSelectedListener implements DialogInterface.OnClickListener {

	final ReorderOptionClickListener owner; 
	
	ReorderOptionSelectedListener(ReorderOptionClickListener clickListener) {
		owner = clickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Position 0 is logged as Lost and position 1 as Stolen; any other position, such as 2, is
		// logged as Damaged. All three calls share the same section, event and product strings.
		if (which == 0) {
			BBTApplication.trackState("Reorder Check Card | Start - Lost", 
	        		"Account Information",
	                "Account Maintenance", 
	                "Reorder Check Card",
	                "Event12",
	                ";Mobile App | Android App | Reorder Check Card");
		}
		else if (which == 1) {
			BBTApplication.trackState("Reorder Check Card | Start - Stolen", 
	        		"Account Information",
	                "Account Maintenance", 
	                "Reorder Check Card",
	                "Event12",
	                ";Mobile App | Android App | Reorder Check Card");
		}
		else {
			BBTApplication.trackState("Reorder Check Card | Start - Damaged", 
	        		"Account Information",
	                "Account Maintenance", 
	                "Reorder Check Card",
	                "Event12",
	                ";Mobile App | Android App | Reorder Check Card");
		}
		Intent intent = new Intent(owner.activity, CardReorderActivity.class);
		// The position reaches CardReorderActivity unchanged; for example, choosing the second
		// item sends index 1.
		intent.putExtra("index", which);
		intent.putExtra("chkCardNickName", owner.activity.getIntent().getExtras().getString("chkCardNickName"));
		intent.putExtra("linkedDBTAcctID", owner.activity.getIntent().getExtras().getString("linkedDBTAcctID"));
		intent.putExtra("summaryDate", owner.activity.getIntent().getExtras().getString("summaryDate"));
		owner.activity.startActivity(intent);
	}
}
