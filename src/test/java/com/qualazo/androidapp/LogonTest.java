package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;

import org.junit.Test;

public class LogonTest extends AppTestBase {

	@Test
	public void logOnReachesTheAccountSummary() {
		Activity logon = start();
		logOn(logon, "alice", "Password1");
		MyAccountsActivity accounts = awaitNext();
		ListView checking = (ListView) accounts.findViewById(R.id.checking_list);
		assertTrue(checking.getAdapter().getCount() > 0);
	}
}
