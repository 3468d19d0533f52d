/*
 * Handler that, on any message, opens BBTCloseActivity in a new task with the "session" extra when
 * the session is logged in or kept signed in; otherwise the message has no effect.
 */
package com.qualazo.androidapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.session.Session;

final class SessionCheckHandler extends Handler {
	final BBTApplication application;

	SessionCheckHandler(final BBTApplication application) {
		this.application = application;
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);

		if (Session.isLoggedIn() || Session.isKeepSignedIn()) {
			Intent intent = new Intent(application.getApplicationContext(), BBTCloseActivity.class);
			intent.putExtra("session", true);
			// NEW_TASK is required when starting an activity from the application context.
			application.getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}

	}
}
