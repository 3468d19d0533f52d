/*
 * Covers paying a payee, editing and cancelling scheduled payments, and searching the payment
 * history. Each test logs on afresh through option(), which opens one row of the payments menu: 0
 * makes a payment, 1 lists scheduled payments and 2 lists recent ones. Choice lists opened from a
 * form are handled by the base class's pick. list() fills a ListView's rows before rowText reads
 * them. Most checks use alertOn to read the refusal a button press gives, following the order in
 * which the form applies its rules.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.payments.NumberOfPaymentActivity;
import com.qualazo.androidapp.activity.payments.PaymentActivity;
import com.qualazo.androidapp.activity.payments.PaymentApprovedActivity;
import com.qualazo.androidapp.activity.payments.PaymentConfirmationActivity;
import com.qualazo.androidapp.activity.payments.PaymentDetailsActivity;
import com.qualazo.androidapp.activity.payments.PaymentListActivity;
import com.qualazo.androidapp.activity.payments.PaymentOptionActivity;
import com.qualazo.androidapp.activity.payments.ScheduledPaymentListActivity;
import com.qualazo.androidapp.activity.payments.SearchHistoryActivity;
import com.qualazo.androidapp.activity.payments.SearchPaymentListActivity;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;

public class PaymentsTest extends AppTestBase {

	private PaymentOptionActivity payments() {
		Activity logon = start();
		logOn(logon, "alice", "Password1");
		// The first screen after log on offers the payments menu item.
		Activity accounts = awaitNext();
		shadowOf(accounts).clickMenuItem(R.id.menu_payments);
		return awaitNext();
	}

	private <T extends Activity> T option(int position) {
		// Every call starts with a new log on.
		clickRow(payments(), position);
		return awaitNext();
	}

	private ListView list(Activity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// populateItems makes the ListView lay out its rows, so their child views exist to be
		// read.
		shadowOf(list).populateItems();
		return list;
	}

	private String row(Activity activity, int position, int id) {
		return rowText(list(activity), position, id);
	}

	/** Opens a choice list from the screen, picks an item there, and hands the result back. */
	private void choose(Activity parent, int id, int position) {
		click(parent, id);
		pick(parent, position, null);
	}

	private PaymentActivity payForm() {
		PaymentActivity pay = option(0);
		// Payee row 2 and account row 0 give the payee and account that the later checks expect.
		choose(pay, R.id.payee_layout, 2);
		choose(pay, R.id.account_layout, 0);
		return pay;
	}

	@Test
	public void paymentFormComesBackInANewProcess() {
		// After recreation the payee is no longer set, so the first check is again the payee one.
		PaymentActivity pay = recreatedInNewProcess(payForm());
		assertEquals("Please select a payee.", alertOn(pay, R.id.payment_button));
	}

	/** Enters a number of payments in the number of payments screen; returns that screen. */
	private NumberOfPaymentActivity numberOfPayments(PaymentActivity pay, String count) {
		click(pay, R.id.number_of_payments_layout);
		return pick(pay, 0, count);
	}

	@Test
	public void makeRepeatingPayment() throws Exception {
		PaymentActivity pay = payForm();
		type(pay, R.id.payment_amount_payment, "25.5");
		// Frequency row 4 is expected to read Monthly.
		choose(pay, R.id.frequency_layout, 4);
		numberOfPayments(pay, "6");
		click(pay, R.id.payment_button);
		PaymentConfirmationActivity confirm = awaitNext();
		assertEquals("Phone", text(confirm, R.id.payee_name_confirmation));
		// The confirmation shows the account's available balance.
		assertEquals("$5,180.45", text(confirm, R.id.payment_balance_confirm_value));
		assertEquals("2 Business Days", text(confirm, R.id.days_to_pay_confirmation));
		click(confirm, R.id.confirm_payment);
		PaymentApprovedActivity approved = awaitNext();
		assertEquals("Payment Approved", approved.getSupportActionBar().getTitle());
		// The amount 25.5 is shown with two decimals, as $25.50.
		assertEquals("$25.50", text(approved, R.id.payment_amount_approved));
		assertEquals("Monthly", text(approved, R.id.frequency));
		assertEquals("6", text(approved, R.id.number_of_payments));
		// The stored payment is found by the id passed to the approved screen. Its fields are
		// joined so that one assertion shows them all.
		JSONObject made = held("payments", "paymentId", approved.getIntent().getStringExtra("paymentId"));
		assertEquals("PY1003 25.5 Scheduled Monthly 6", made.getString("payeeId") + " " + made.getDouble("amount") + " "
				+ made.getString("status") + " " + made.getString("frequency") + " " + made.getString("remainingPayment"));
	}

	@Test
	public void paymentScreenChecks() {
		PaymentActivity pay = option(0);
		assertEquals("Please select a payee.", alertOn(pay, R.id.payment_button));
		choose(pay, R.id.payee_layout, 2);
		assertEquals("Please select an account to pay from.", alertOn(pay, R.id.payment_button));
		choose(pay, R.id.account_layout, 0);
		// Each pair holds the typed input and the expected refusal. 100000.01 is one cent over the
		// $100,000.00 ceiling.
		String[][] amounts = { { "", "Please enter a payment amount." }, { "0", "Please enter an amount greater than $0.00." },
				{ "100000.01", "The amount entered is too large. Please enter an amount of $100,000.00 or less." } };
		for (String[] amount : amounts) {
			type(pay, R.id.payment_amount_payment, amount[0]);
			assertEquals(amount[1], alertOn(pay, R.id.payment_button));
		}
		// 9000 exceeds the account's available $5,180.45. This refusal is read with click and
		// awaitAlert rather than alertOn.
		type(pay, R.id.payment_amount_payment, "9000");
		click(pay, R.id.payment_button);
		assertEquals("The amount is more than the available balance of Alice Checking ($5,180.45).", awaitAlert());
		pressOk();
		type(pay, R.id.payment_amount_payment, "10");
		// A send-on date of yesterday falls before the earliest allowed date.
		pickDate(pay, R.id.sendon_date_payment, LocalDate.now().minusDays(1));
		assertEquals("The payment date cannot be earlier than the earliest available send on date.", alertOn(pay, R.id.payment_button));
		pickDate(pay, R.id.sendon_date_payment, LocalDate.now().plusDays(10));
		// Frequency row 1 is a repeating choice, so the number of payments becomes required.
		choose(pay, R.id.frequency_layout, 1);
		assertEquals("Please select the number of payments.", alertOn(pay, R.id.payment_button));
		NumberOfPaymentActivity number = numberOfPayments(pay, "1");
		// A single payment is refused on the number screen itself, which stays open.
		assertEquals("Please enter a number of payments of 2 or more.", alertMessage());
		assertTrue(!number.isFinishing());
		((TextView) pay.findViewById(R.id.frequency)).setText("");
		assertEquals("Please select a frequency.", alertOn(pay, R.id.payment_button));
	}

	@Test
	public void editScheduledPayment() throws Exception {
		ScheduledPaymentListActivity scheduled = option(1);
		// The repeating tab must be chosen for row 0 to be the Phone payment.
		click(scheduled, R.id.scheduled_payment_repeating);
		assertEquals("Phone", row(scheduled, 0, R.id.scheduled_payee_nick_name));
		clickRow(scheduled, 0);
		PaymentDetailsActivity details = awaitNext();
		assertEquals("10", text(details, R.id.remaining_payments));
		click(details, R.id.edit_payment);
		PaymentActivity edit = awaitNext();
		// The edit form is prefilled with the scheduled amount.
		assertEquals("85.00", text(edit, R.id.payment_amount_payment));
		type(edit, R.id.payment_amount_payment, "90");
		click(edit, R.id.payment_button);
		PaymentConfirmationActivity confirm = awaitNext();
		click(confirm, R.id.confirm_payment);
		PaymentApprovedActivity approved = awaitNext();
		assertEquals("Payment Changed", approved.getSupportActionBar().getTitle());
		assertEquals("$90.00", text(approved, R.id.payment_amount_approved));
		// Only the amount changes; the frequency is kept.
		assertEquals(90.0, held("payments", "paymentId", "P1005").getDouble("amount"), 0);
		assertEquals("Monthly", held("payments", "paymentId", "P1005").getString("frequency"));
	}

	@Test
	public void paymentListsDetailsAndCancel() throws Exception {
		PaymentListActivity recent = option(2);
		// The payee, amount and status of recent row 0 are joined for one assertion.
		assertEquals("Phone $85.00 Processed", row(recent, 0, R.id.recent_payee_nick_name) + " "
				+ row(recent, 0, R.id.recent_payment_amount) + " " + row(recent, 0, R.id.recent_payment_status));
		clickRow(recent, 0);
		PaymentDetailsActivity details = awaitNext();
		// A processed payment labels its date Sent On, while a scheduled one uses Send On.
		assertEquals("Sent On Processed", text(details, R.id.sendon_date_label) + " " + text(details, R.id.status));
		shadowOf(details).clickMenuItem(R.id.menu_payments);
		// The payments menu on the details screen leads back to the options list, and its row 1
		// leads to scheduled payments.
		clickRow(awaitNext(), 1);
		ScheduledPaymentListActivity scheduled = awaitNext();
		// The scheduled list opens on single payments, led by the Electric one.
		assertEquals("Electric $150.00", row(scheduled, 0, R.id.scheduled_payee_nick_name) + " " + row(scheduled, 0, R.id.scheduled_payment_amount));
		clickRow(scheduled, 0);
		details = awaitNext();
		assertEquals("Send On", text(details, R.id.sendon_date_label));
		click(details, R.id.cancel_payment);
		// Cancelling first asks for confirmation. OK cancels the payment, and a second alert
		// reports it.
		assertEquals("Are you sure you want to cancel this scheduled payment?", alertMessage());
		pressOk();
		assertEquals("The payment has been cancelled.", awaitAlert());
		pressOk();
		// The cancelled payment must be removed from the bank, not only marked.
		assertNull(held("payments", "paymentId", "P1004"));
		clickRow(awaitNext(), 1);
		scheduled = awaitNext();
		// With its only single payment gone, the list shows an alert and one placeholder row.
		assertEquals("You have no scheduled single payments.", alertMessage());
		assertEquals("No details found.", row(scheduled, 0, R.id.no_details_found));
	}

	@Test
	public void paymentHistorySearch() {
		PaymentListActivity recent = option(2);
		click(recent, R.id.search_payment_history);
		SearchHistoryActivity search = awaitNext();
		assertEquals("All Payees", text(search, R.id.payee_name_search));
		// A start date 25 days back with the default end date finds two payments for all payees.
		pickDate(search, R.id.search_start_date, LocalDate.now().minusDays(25));
		click(search, R.id.payment_search_button);
		SearchPaymentListActivity found = awaitNext();
		assertEquals(2, list(found).getAdapter().getCount());
		// The payee picker narrows the next search to row 1, Electric.
		choose(search, R.id.payee_layout_search, 1);
		assertEquals("Electric", text(search, R.id.payee_name_search));
		click(search, R.id.payment_search_button);
		found = awaitNext();
		assertEquals(1, list(found).getAdapter().getCount());
		assertEquals("$142.37", row(found, 0, R.id.recent_payment_amount));
		String start = text(search, R.id.search_start_date);
		// The start date must survive recreation in a new process.
		assertEquals(start, text(recreatedInNewProcess(search), R.id.search_start_date));
	}

	@Test
	public void historySearchDateRules() {
		PaymentListActivity recent = option(2);
		click(recent, R.id.search_payment_history);
		SearchHistoryActivity search = awaitNext();
		pickDate(search, R.id.search_start_date, LocalDate.now().minusDays(1));
		// A start date one day after the end date is refused.
		pickDate(search, R.id.search_end_date, LocalDate.now().minusDays(2));
		assertEquals("The start date cannot be later than the end date.", alertOn(search, R.id.payment_search_button));
		// Start tomorrow is still after the end date, yet the future-start message is expected, so
		// that rule is checked first.
		pickDate(search, R.id.search_start_date, LocalDate.now().plusDays(1));
		assertEquals("The start date cannot be later than today.", alertOn(search, R.id.payment_search_button));
		pickDate(search, R.id.search_start_date, LocalDate.now().minusDays(400));
		// Start 400 days back and end tomorrow breaks both the end-date rule and the one-year
		// rule, and the end-date message is expected.
		pickDate(search, R.id.search_end_date, LocalDate.now().plusDays(1));
		assertEquals("The end date cannot be later than today.", alertOn(search, R.id.payment_search_button));
		// With the end date set to today, 400 days is still over one year.
		pickDate(search, R.id.search_end_date, LocalDate.now());
		assertEquals("The date range cannot be longer than one year.", alertOn(search, R.id.payment_search_button));
	}
}
