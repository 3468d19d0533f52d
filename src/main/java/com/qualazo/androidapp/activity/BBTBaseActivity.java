/*
 * Base screen for the app's activities. It sets up the action bar with a drawer toggle, builds the
 * options menu and the navigation dialog to match the session state, and sends each pick either to
 * another screen or to an account-list load. It tells apart three states: logged in with a session
 * user, the reset-question screen (recognised by the action bar title), and logged out. Account
 * choices go through AccountListLoader, with one request name per screen. Log-off cancels the
 * application timeout before opening BBTCloseActivity, and each user interaction restarts the
 * 15-minute timeout while signed in.
 */
package com.qualazo.androidapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.qualazo.androidapp.activity.help.HelpOptionActivity;
import com.qualazo.androidapp.activity.locations.LocationOptionActivity;
import com.qualazo.androidapp.callback.PairSender;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;

public class BBTBaseActivity extends ActionBarActivity {

	private DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;

	// Opens the screen picked from the navigation dialog
	static void handleNavigation(BBTBaseActivity activity, String option) {
		PairSender dataLoader = AccountListLoader.getInstance();
		if (option.equalsIgnoreCase("Logon")) {
			activity.startActivity(new Intent(activity, LogonActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (option.equalsIgnoreCase("Help")) {
			activity.startActivity(new Intent(activity, HelpOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (option.equalsIgnoreCase("Locations")) {
			activity.startActivity(new Intent(activity, LocationOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (option.equalsIgnoreCase("Accounts")) {
			dataLoader.loadAccounts(activity, "getAccountList", "");
		} else if (option.equalsIgnoreCase("Transfers")) {
			dataLoader.loadAccounts(activity, "getAccListForTransfer", "");
		} else if (option.equalsIgnoreCase("Payments")) {
			dataLoader.loadAccounts(activity, "getAccListForPayment", "");
		} else if (option.equalsIgnoreCase("Deposits")) {
			// Deposits are tracked before the load, the same as the menu_deposit item.
			BBTApplication.trackState("Remote Deposit Check",
					"Remote Deposit Check", "RDC", "RDC",
					"", "");
			dataLoader.loadAccounts(activity, "getAccListForDeposit", "");
		} else if (option.equalsIgnoreCase("Activate Mobile Text")) {
			activity.startActivity(new Intent(activity, MobileEnrollActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (option.equalsIgnoreCase("Log off")) {
			((BBTApplication) activity.getApplication()).cancelTimeout();
			// The timeout is cancelled just above so it cannot fire after sign-off. The signoff
			// extra makes BBTCloseActivity take its visible log-off path.
			Intent logOffIntent = new Intent(activity, BBTCloseActivity.class);
			logOffIntent.putExtra("signoff", true);
			activity.startActivity(logOffIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (option.equalsIgnoreCase("Log off Kba")) {
			// Unlike "Log off", this returns straight to logon with SESSION_EXPIRED set and does
			// not go through BBTCloseActivity.
			Intent intent = new Intent(activity, LogonActivity.class);
			intent.putExtra("SESSION_EXPIRED", true);
			activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	public final BBTApplication getBbtApplication() {
		return (BBTApplication) getApplication();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Registered as the drawer listener so that opening and closing the drawer update the
		// toggle; its indicator is synced in onPostCreate.
		drawerToggle = new DrawerToggle(this, this, drawerLayout);

		drawerLayout.setDrawerListener(drawerToggle);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.bbt_logo);
		drawerToggle.setDrawerIndicatorEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		if (Session.getUser() != null && Session.isLoggedIn()) {
			inflater.inflate(R.layout.home_menu, menu);
			// The deposit item shows only for deposit-eligible users, and mobile text activation
			// only for enrollment type "M".
			if (!(Session.getUser().isDepositEligible())) {
				menu.removeItem(R.id.menu_deposit);
			}
			if (!(Session.getUser().getEnrollmentType().equalsIgnoreCase("M"))) {
				menu.removeItem(R.id.menu_activate_mobile_text);
			}
		} else if (getSupportActionBar().getTitle() != null
				&& getSupportActionBar().getTitle().toString().equalsIgnoreCase(getString(R.string.reset_question))) {
			inflater.inflate(R.layout.kba_question_menu, menu);
		} else {
			inflater.inflate(R.layout.logon_menu, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		PairSender dataLoader = AccountListLoader.getInstance();
		switch (item.getItemId()) {
		// The home button opens a navigation dialog instead of going up, with entries built for
		// the current session state.
		case android.R.id.home:
			AlertDialog.Builder builder = new AlertDialog.Builder(BBTBaseActivity.this);
			builder.setIcon(0);
			if (Session.getUser() != null && Session.isLoggedIn()) {
				String[] navigationOptions = getResources().getStringArray(R.array.auth_navigation);
				ArrayList<String> arrayList = new ArrayList<String>();
				for (int i = 0; i < navigationOptions.length; i++) {
					arrayList.add(navigationOptions[i]);
				}
				if (!Session.getUser().isDepositEligible()) {
					// Drops position 3 of the auth_navigation list for users who are not
					// deposit-eligible.
					arrayList.remove(3);
				}
				if (!Session.getUser().getEnrollmentType().equalsIgnoreCase("M")) {
					// Assumes auth_navigation has 8 entries. If position 3 was kept, the mobile
					// text entry is at index 6; after that removal it shifts to 5. Any other list
					// length leaves it in place.
					if (arrayList.size() == 8) {
						arrayList.remove(6);
					} else if (arrayList.size() == 7) {
						arrayList.remove(5);
					}
				}
				// Copied back into an array because setItems takes a String array; the listener
				// gets the same array to map the clicked index to a label.
				String[] options = new String[arrayList.size()];
				for (int i = 0; i < arrayList.size(); i++) {
					options[i] = arrayList.get(i);
				}
				builder.setItems(options, new SingleOptionClickListener(this, options));

			} else if (getSupportActionBar().getTitle() != null
					&& getSupportActionBar().getTitle().toString().equalsIgnoreCase(getString(R.string.reset_question))) {
				String[] options = getResources().getStringArray(R.array.unauth_navigation_kba);
				builder.setItems(options, new OptionClickListener(this, options));
			} else {
				String[] options = getResources().getStringArray(R.array.unauth_navigation);
				builder.setItems(options, new ListItemClickListener(this, options));
			}
			builder.show();
			break;
		case R.id.menu_accounts:
			dataLoader.loadAccounts(this, "getAccountList", "");
			break;
		case R.id.menu_transfers:
			dataLoader.loadAccounts(this, "getAccListForTransfer", "");
			break;
		case R.id.menu_payments:
			dataLoader.loadAccounts(this, "getAccListForPayment", "");
			break;
		case R.id.menu_deposit:
			BBTApplication.trackState("Remote Deposit Check",
					"Remote Deposit Check", "RDC", "RDC",
					"", "");
			dataLoader.loadAccounts(this, "getAccListForDeposit", "");
			break;
		case R.id.menu_locations:

			startActivity(new Intent(this, LocationOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.menu_help:
			startActivity(new Intent(this, HelpOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.menu_activate_mobile_text:
			startActivity(new Intent(this, MobileEnrollActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.menu_logoff:
			((BBTApplication) getApplication()).cancelTimeout();
			Intent logOffIntent = new Intent(this, BBTCloseActivity.class);
			logOffIntent.putExtra("signoff", true);
			startActivity(logOffIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;

		case R.id.kba_menu_logon:
			startActivity(new Intent(this, LogonActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.kba_menu_locations:
			startActivity(new Intent(this, LocationOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.kba_menu_help:
			startActivity(new Intent(this, HelpOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.kba_menu_logoff:
			Intent intent = new Intent(this, LogonActivity.class);
			intent.putExtra("SESSION_EXPIRED", true);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.logon_menu_logon:
			startActivity(new Intent(this, LogonActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.logon_menu_locations:
			startActivity(new Intent(this, LocationOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.logon_menu_help:
			startActivity(new Intent(this, HelpOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		}
		// Returns true even for ids not handled above, so every item counts as consumed.
		return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Synced after state restore so the indicator matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// Restarts the timeout only while signed in or kept signed in, so taps on logged-out
		// screens do not start a timer.
		if ((Session.getUser() != null && Session.isLoggedIn())
				|| Session.isKeepSignedIn() ) {
			((BBTApplication) getApplication()).restartTimeout();
		}
	}
}
