/*
 * Starts the app and checks that it settles on the logon screen with its six controls present and
 * shown, then prints the screen and the views it found. A second test starts the app and waits
 * until the bank object has recorded a tracking hit whose pageName header names the Logon page.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.qualazo.androidapp.activity.LogonActivity;
import com.qualazo.androidapp.activity.R;

import java.util.Map;

import org.junit.Test;

/**
 * The start: the launcher hands over to Logon. Run alone (see the README), it says which screen it reached.
 */
public class StartTest extends AppTestBase {

	@Test
	public void splashHandsOverToLogon() {
		Activity screen = start();
		assertEquals(LogonActivity.class, screen.getClass());
		int[] views = { R.id.user_id, R.id.password, R.id.remember_me, R.id.logon_button_layout, R.id.enroll_online,
				R.id.privacy_notice };
		StringBuilder shown = new StringBuilder();
		for (int id : views) {
			View view = screen.findViewById(id);
			// Each view's entry name is the failure message, so a failure names the view that was
			// missing or hidden. The null check comes first, so isShown is never called on null.
			assertTrue(screen.getResources().getResourceEntryName(id), view != null && view.isShown());
			shown.append(' ').append(screen.getResources().getResourceEntryName(id));
		}
		System.out.println("Reached " + screen.getClass().getSimpleName() + ", showing:" + shown);
	}

	@Test
	public void logonPageIsTrackedThroughRentarex() {
		start();
		waitFor("the Logon page hit", () -> {
			// The hits are read while holding the list's own lock, so a writer that takes the same
			// lock cannot change the list during the loop.
			synchronized (bank.trackingHits) {
				for (Map<String, String> hit : bank.trackingHits) {
					for (Map.Entry<String, String> header : hit.entrySet()) {
						// The header name is matched without regard to case, but the page name
						// must match exactly.
						if (header.getKey().equalsIgnoreCase("pageName") && header.getValue().equals("Android App | Logon")) {
							return true;
						}
					}
				}
				return false;
			}
		});
	}
}
