/*
 * Walks the help screens that are reached from the log on menu and from the signed-in menu. The
 * private pick() clicks a list row and returns the screen it starts, so screens chain as
 * pick(pick(options, 0), 1). started() takes intents from Robolectric's queue in start order,
 * which is how the tests see the phone, web and sign-off intents that the links launch. The
 * feedback tests also check what the bank keeps.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTCloseActivity;
import com.qualazo.androidapp.activity.LogonActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;
import com.qualazo.androidapp.activity.help.FeedBackActivity;
import com.qualazo.androidapp.activity.help.HelpActivity;
import com.qualazo.androidapp.activity.help.HelpInfo;
import com.qualazo.androidapp.activity.help.HelpOptionActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HelpTest extends AppTestBase {

	private <T extends Activity> T pick(Activity list, int position) {
		ListView view = (ListView) list.findViewById(android.R.id.list);
		// The row view is built by the adapter and clicked with the same position and id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		// Idling lets the click's posted work start the next screen before next() reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return next();
	}

	private Intent started() {
		// Unlike peeking, this removes the intent, so each call returns the next screen that was
		// started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private String title(Activity activity) {
		// These screens use the framework action bar, not the support one.
		return activity.getActionBar().getTitle().toString();
	}

	/** Taps the phone link in the view and returns what the started intent opens. */
	private String call(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)[0].onClick(view);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private HelpInfo contactUs(Activity from, int menuItem) {
		shadowOf(from).clickMenuItem(menuItem);
		HelpOptionActivity options = next();
		// Row 2 of the help options is the contact page.
		return pick(options, 2);
	}

	@Test
	public void helpPagesShowTheirTextsAndLinksBeforeLogOn() {
		LogonActivity logon = (LogonActivity) start();
		shadowOf(logon).clickMenuItem(R.id.logon_menu_help);
		HelpOptionActivity options = next();
		// Before log on the options list has three rows: contents, About and Contact Us, by
		// position.
		assertEquals(3, ((ListView) options.findViewById(android.R.id.list)).getCount());

		HelpInfo about = pick(options, 1);
		assertEquals("About", title(about));
		assertEquals(about.getString(R.string.help_about_first), text(about, R.id.help_info));
		assertEquals("tel:18002265228", call(about, R.id.help_info));

		HelpInfo contact = pick(options, 2);
		assertEquals("Contact Us", title(contact));
		assertTrue(contact.findViewById(R.id.contact_info).isShown());
		assertEquals(View.GONE, contact.findViewById(R.id.help_info).getVisibility());
		assertEquals("tel:18002265228", call(contact, R.id.contact_phone_value));
		click(contact, R.id.contact_online_value);
		// The web link first asks for confirmation, and the view intent is started only after OK.
		assertEquals(contact.getString(R.string.link_option_open_info), awaitAlert());
		pressOk();
		Intent web = started();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.bbt.com", web.getDataString());

		HelpActivity contents = pick(options, 0);
		// The titles and texts are listed in the row order of the contents page.
		String[] titles = { "Log On Help", "Accounts Help", "Transfers Help", "Payments Help", "Mobile Deposit Help", "Locations Help" };
		int[] texts = { R.string.help_logon, R.string.help_account, R.string.help_transfer, R.string.help_payment, R.string.help_deposit,
				R.string.help_location };
		for (int i = 0; i < titles.length; i++) {
			HelpInfo page = pick(contents, i);
			assertEquals(titles[i], title(page));
			assertEquals(page.getString(texts[i]), text(page, R.id.help_info));
			// Only the accounts page, at index 1, shows the overdraft link.
			assertEquals(i == 1, page.findViewById(R.id.account_link_help_info).isShown());
		}
		HelpInfo accounts = pick(contents, 1);
		assertEquals("Learn more about overdraft services", text(accounts, R.id.account_link_help_info));
		click(accounts, R.id.account_link_help_info);
		// The link asks first as well; OK starts the browser intent.
		pressOk();
		assertEquals("http://www.bbt.com/overdraft", started().getDataString());
	}

	@Test
	public void overdraftLinkAfterLogOnSignsOffFirst() {
		Activity logon = start();
		logOn(logon, "alice", "Password1");
		MyAccountsActivity accounts = awaitNext();
		shadowOf(accounts).clickMenuItem(R.id.menu_help);
		HelpOptionActivity options = next();
		HelpInfo page = pick(pick(options, 0), 1);
		click(page, R.id.account_link_help_info);
		pressOk();
		// When signed on, the link starts two screens in order: the web page, and then the close
		// screen with the signoff extra set.
		assertEquals("http://www.bbt.com/overdraft", started().getDataString());
		Intent signOff = started();
		assertEquals(BBTCloseActivity.class.getName(), signOff.getComponent().getClassName());
		assertTrue(signOff.getBooleanExtra("signoff", false));
	}

	@Test
	public void feedbackIsSentAndKept() throws Exception {
		HelpInfo contact = contactUs(start(), R.id.logon_menu_help);
		assertEquals(View.GONE, contact.findViewById(R.id.feedback_layout).getVisibility());
		click(contact, R.id.feedback_layout); // hidden, but the code's only way to FeedBackActivity
		FeedBackActivity feedback = next();
		type(feedback, R.id.feedback_name, "Pat");
		type(feedback, R.id.feedback_mobile, "3365550100");
		type(feedback, R.id.feedback_email, "pat@example.com");
		type(feedback, R.id.feedback_subject, "Deposits");
		type(feedback, R.id.feedback_body, "Works well");
		click(feedback, R.id.send_feedback);
		// Sending shows a progress dialog first, and the test waits until another dialog replaces
		// it.
		waitFor("the answer", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		assertEquals("Feedback Message Sent", awaitAlert());
		JSONArray kept = bank.data.getJSONArray("feedback");
		assertEquals(1, kept.length());
		JSONObject sent = kept.getJSONObject(0);
		// All five kept fields are joined with bars so that one assertion shows any mismatch.
		assertEquals("Pat|3365550100|pat@example.com|Deposits|Works well", sent.getString("userName") + "|" + sent.getString("phoneNo")
				+ "|" + sent.getString("emailID") + "|" + sent.getString("subject") + "|" + sent.getString("body"));
	}

	@Test
	public void feedbackNeedsNameSubjectAndBody() throws Exception {
		HelpInfo contact = contactUs(start(), R.id.logon_menu_help);
		click(contact, R.id.feedback_layout);
		FeedBackActivity feedback = next();
		int[] fields = { R.id.feedback_name, R.id.feedback_subject, R.id.feedback_body };
		int[] alerts = { R.string.feedback_username_info, R.string.feedback_subject_info, R.string.feedback_body_info };
		// Each pass sends with the next required field still empty, checks its message, and then
		// fills it. Name, subject and body are refused in that order.
		for (int i = 0; i < fields.length; i++) {
			click(feedback, R.id.send_feedback);
			assertEquals(feedback.getString(alerts[i]), awaitAlert());
			pressOk();
			type(feedback, fields[i], "x");
		}
		// No refused send may reach the bank.
		assertEquals(0, bank.data.getJSONArray("feedback").length());
	}
}
