/*
 * Ends a session. Each boolean extra picks a log-off path and a matching sign-off tracking event.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qualazo.androidapp.backend.request.LogOffTask;
import com.qualazo.androidapp.dialog.Dialogs;

public class BBTCloseActivity extends BBTBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.close_base);
		// The first extra that matches wins: "close" logs off silently, "signoff" uses the normal
		// logOff, and "session" records a time-out and returns to logon.
		if (getIntent().getBooleanExtra("close", false)) {
			BBTApplication.trackState("Sign Off - Manual",
					"Login-Logoff", "Login-Logoff", "Login-Logoff",
					"event22", "Logoff");
			LogOffTask.getInstance().logOffSilently(this);
		} else if (getIntent().getBooleanExtra("signoff", false)) {
			BBTApplication.trackState("Sign Off - Manual",
					"Login-Logoff", "Login-Logoff", "Login-Logoff",
					"event22", "Logoff");
			LogOffTask.getInstance().logOff(this);
		} else if (getIntent().getBooleanExtra("session", false)) {
			BBTApplication.trackState("Sign Off - Time Out",
					"Login-Logoff", "Login-Logoff", "Login-Logoff",
					"event22", "Logoff");
			// Finished before logon starts so this screen does not remain beneath it.
			finish();
			Intent intent = new Intent(getApplicationContext(), LogonActivity.class);
			intent.putExtra("SESSION_EXPIRED", true);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} 

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// On return, the current dialog is replaced by the log-off message; the flag passed is
		// false only for the signoff path.
		Dialogs.currentDialog.dismiss();
		if (getIntent().getBooleanExtra("signoff", false)) {
			Dialogs.showDismissableMessage(BBTCloseActivity.this ,
					getString(R.string.successfull_logoff_info), false);
		} else {
			Dialogs.showDismissableMessage(BBTCloseActivity.this ,
					getString(R.string.successfull_logoff_info), true);
		}
	}
}
