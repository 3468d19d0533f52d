/*
 * Drives the transfer screens under Robolectric. Each test logs on as alice, opens the transfers
 * menu and picks an option row, then checks both the screens and the records held by the bank
 * object. The helpers build on each other: transfers reaches the option screen, option opens a
 * row, fromCheckingToSavings fills both accounts, and submit sends the form. Several tests first
 * change the bank's data, such as the cut-off time or a stored transfer's date or frequency, to
 * reach the case they test. Several tests expect the first new transfer to get reference T2002,
 * and rely on T1003 and T1004 being present at the start.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;
import com.qualazo.androidapp.activity.transfers.ScheduledTransferListActivity;
import com.qualazo.androidapp.activity.transfers.SearchTransferActivity;
import com.qualazo.androidapp.activity.transfers.SearchTransferListActivity;
import com.qualazo.androidapp.activity.transfers.TransferActivity;
import com.qualazo.androidapp.activity.transfers.TransferApprovedActivity;
import com.qualazo.androidapp.activity.transfers.TransferConfirmationActivity;
import com.qualazo.androidapp.activity.transfers.TransferDetailsActivity;
import com.qualazo.androidapp.activity.transfers.TransferListActivity;
import com.qualazo.androidapp.activity.transfers.TransferOptionActivity;
import com.qualazo.androidapp.dialog.CurrencyFormatter;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.Test;

public class TransfersTest extends AppTestBase {

	/**
	 * This is the date text the transfer and search screens show. dueDate parses it, and the date
	 * assertions compare strings formatted with it.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

	/**
	 * Each step waits for the screen the previous step starts: logon leads to the accounts screen,
	 * and its transfers menu item leads to the option list.
	 */
	private TransferOptionActivity transfers() {
		logOn(start(), "alice", "Password1");
		MyAccountsActivity accounts = awaitNext();
		shadowOf(accounts).clickMenuItem(R.id.menu_transfers);
		return awaitNext();
	}

	/**
	 * Row 0 opens the transfer form, row 1 the scheduled list and row 2 the history, as the casts
	 * at the call sites show. Only row 0 is taken with next() rather than awaitNext().
	 */
	private <T extends Activity> T option(TransferOptionActivity options, int position) {
		clickRow(options, position);
		return position == 0 ? next() : awaitNext();
	}

	/**
	 * The list screens keep their rows under the platform id android.R.id.list, so this one helper
	 * serves all of them.
	 */
	private ListView list(Activity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	/** Picks a row on the list screen the activity started for a result, and hands the result back to it. */
	private void pick(Activity from, int position) {
		// The three-argument form also hands a value back with the row, as
		// repeatingTransferIsScheduled does with "3" for the number of transfers. Here that value
		// is null.
		pick(from, position, null);
	}

	/**
	 * This reads the earliest date the form offers, which the tests treat as today for that form.
	 * A text that does not fit MM/dd/yyyy throws DateTimeParseException.
	 */
	private LocalDate dueDate(TransferActivity transfer) {
		return LocalDate.parse(text(transfer, R.id.transfer_on), DATE);
	}

	/**
	 * Row 0 of the from picker and row 0 of the to picker give these two accounts for alice. The
	 * two asserts fail at this point if the account order changes, before any test builds on it.
	 */
	private TransferActivity fromCheckingToSavings(TransferOptionActivity options) {
		TransferActivity transfer = option(options, 0);
		click(transfer, R.id.transfer_from);
		pick(transfer, 0);
		click(transfer, R.id.transfer_to);
		pick(transfer, 0);
		assertEquals("Alice Checking", text(transfer, R.id.transfer_from_account));
		assertEquals("Alice Savings", text(transfer, R.id.transfer_to_account));
		return transfer;
	}

	@Test
	public void transferTodayMovesTheMoney() throws Exception {
		TransferActivity transfer = fromCheckingToSavings(transfers());
		assertEquals("$5,180.45", text(transfer, R.id.transfer_from_balance_value));
		type(transfer, R.id.transfer_amount, "25");
		type(transfer, R.id.memo_transfers, "Rent");
		click(transfer, R.id.transfer_button);
		TransferConfirmationActivity confirm = awaitNext();
		assertEquals("$25.00", text(confirm, R.id.transfer_amount_confirm_value));
		assertEquals("One Time", text(confirm, R.id.frequency_confirm_value));
		assertTrue(text(confirm, R.id.transfer_confirm_disclosure).startsWith("Transfers made before"));
		click(confirm, R.id.confirm_transfer);
		TransferApprovedActivity approved = awaitNext();
		assertEquals("Alice Savings", text(approved, R.id.transfer_to_approved_value));
		// This checks the bank's record as well as the screen: a one-time transfer dated today is
		// stored as Completed.
		assertEquals("Reference Number: T2002", text(approved, R.id.transfer_reference));
		assertEquals("Completed", held("transfers", "refNo", "T2002").getString("status"));
		shadowOf(approved).clickMenuItem(R.id.menu_accounts);
		MyAccountsActivity accounts = awaitNext();
		ListView checking = (ListView) accounts.findViewById(R.id.checking_list);
		// The 5,180.45 shown before the transfer, less the 25.00 sent, gives 5,155.45.
		assertEquals("$5,155.45", rowText(checking, 0, R.id.available_balance_value));
		assertEquals("$12,775.00", rowText(checking, 1, R.id.available_balance_value));
	}

	@Test
	public void repeatingTransferIsScheduled() throws Exception {
		TransferActivity transfer = fromCheckingToSavings(transfers());
		// The transfer is dated one week after the earliest date the form offers.
		LocalDate later = dueDate(transfer).plusDays(7);
		pickDate(transfer, R.id.transfer_on, later);
		type(transfer, R.id.transfer_amount, "40");
		click(transfer, R.id.frequency_layout);
		// Row 4 of the frequency picker is Monthly, as the next assert checks.
		pick(transfer, 4);
		assertEquals("Monthly", text(transfer, R.id.frequency));
		// A repeating transfer with no count picked is refused before the confirmation screen.
		assertEquals("Please select the number of transfers.", alertOn(transfer, R.id.transfer_button));
		click(transfer, R.id.number_of_transfers_layout);
		pick(transfer, 0, "3");
		assertEquals("3", text(transfer, R.id.number_of_transfers));
		click(transfer, R.id.transfer_button);
		TransferConfirmationActivity confirm = awaitNext();
		assertEquals(later.format(DATE), text(confirm, R.id.transfer_date_confirm_value));
		assertEquals("3", text(confirm, R.id.number_of_transfers_confirm_value));
		click(confirm, R.id.confirm_transfer);
		TransferApprovedActivity approved = awaitNext();
		assertEquals("Monthly", text(approved, R.id.frequency_approved_value));
		JSONObject made = held("transfers", "refNo", "T2002");
		assertEquals("Scheduled", made.getString("status"));
		assertEquals("3", made.getString("remainingTransfers"));
		// A transfer scheduled for later leaves the stored available balance at the 5,180.45 shown
		// earlier. The 0.001 delta allows for double rounding.
		assertEquals(5180.45, held("accounts", "accountId", "1000001001").getDouble("availableBalance"), 0.001);
	}

	/** Fills in the amount, validates and confirms. */
	private void submit(TransferActivity transfer, String amount) {
		type(transfer, R.id.transfer_amount, amount);
		click(transfer, R.id.transfer_button);
		// Confirm is clicked on whatever screen comes next, so callers read the outcome
		// afterwards: an alert, the approved screen, or a second confirmation screen.
		click(awaitNext(), R.id.confirm_transfer);
	}

	@Test
	public void transferAfterTheCutOffTimeContinuesOrCancels() throws Exception {
		// LocalTime.MIDNIGHT prints as 00:00, so any time of day is past the cut-off.
		bank.data.put("cutoffTime", LocalTime.MIDNIGHT.toString());
		TransferActivity transfer = fromCheckingToSavings(transfers());
		LocalDate today = dueDate(transfer);
		// A Friday rolls forward three days to Monday and any other day rolls forward one day. For
		// example, Friday 06/07/2024 gives 06/10/2024 and Tuesday 06/04/2024 gives 06/05/2024.
		String nextDay = today.plusDays(today.getDayOfWeek() == DayOfWeek.FRIDAY ? 3 : 1).format(DATE);
		submit(transfer, "25");
		assertTrue(awaitAlert().endsWith("sent on the next business day, " + nextDay + "."));
		// The negative button cancels, so no transfer is stored and T2002 stays free for the
		// second attempt.
		pressAlertButton(DialogInterface.BUTTON_NEGATIVE);
		assertNull(held("transfers", "refNo", "T2002"));
		// After the cancel, the next screen is the option list, so the whole form is filled again
		// from there.
		submit(fromCheckingToSavings(awaitNext()), "25");
		awaitAlert();
		pressOk();
		TransferApprovedActivity approved = awaitNext();
		assertEquals(nextDay, text(approved, R.id.transfer_date_approved_value));
		JSONObject made = held("transfers", "refNo", "T2002");
		assertEquals("Scheduled", made.getString("status"));
		// The stored transfer is moved to the next business day and is no longer dated today.
		assertEquals(nextDay, made.getString("date"));
	}

	@Test
	public void duplicateTransferIsMadeOnlyOnceConfirmed() throws Exception {
		TransferActivity transfer = fromCheckingToSavings(transfers());
		// T1003 is the $100.00 repeating transfer. Moving it onto the form's date makes the new
		// $100.00 transfer a duplicate of it.
		held("transfers", "refNo", "T1003").put("date", text(transfer, R.id.transfer_on));
		submit(transfer, "100");
		TransferConfirmationActivity again = awaitNext();
		assertTrue(text(again, R.id.transfer_scheduled_info).contains("$100.00 from Alice Checking to Alice Savings"));
		// The first confirmation stores nothing. Only the second confirmation, on the duplicate
		// screen, makes the transfer.
		assertNull(held("transfers", "refNo", "T2002"));
		click(again, R.id.confirm_transfer);
		TransferApprovedActivity approved = awaitNext();
		assertEquals("Reference Number: T2002", text(approved, R.id.transfer_reference));
	}

	@Test
	public void transferFormShowsItsAlerts() {
		TransferOptionActivity options = transfers();
		TransferActivity transfer = option(options, 0);
		// The checks run in a fixed order: from account, to account, amount, amount above zero,
		// the 1,000,000.00 limit, the available balance and the date. Each step fills in one more
		// field to reach the next alert.
		assertEquals("Please select an account to transfer from.", alertOn(transfer, R.id.transfer_button));
		click(transfer, R.id.transfer_to);
		pick(transfer, 1);
		click(transfer, R.id.transfer_from);
		pick(transfer, 0);
		// The test expects the to account picked before the from account not to count. After the
		// from account is picked and the screen is recreated, the form asks for a to account
		// again.
		assertEquals("Please select an account to transfer to.", alertOn(recreated(transfer), R.id.transfer_button));
		click(transfer, R.id.transfer_to);
		pick(transfer, 0);
		assertEquals("Please enter a transfer amount.", alertOn(transfer, R.id.transfer_button));
		type(transfer, R.id.transfer_amount, "0");
		assertEquals("Please enter a transfer amount greater than $0.00.", alertOn(transfer, R.id.transfer_button));
		// This amount is one cent over the 1,000,000.00 limit.
		type(transfer, R.id.transfer_amount, "1000000.01");
		assertEquals("The transfer amount cannot be more than $1,000,000.00.", alertOn(transfer, R.id.transfer_button));
		// 6000 exceeds alice's checking balance of 5,180.45.
		type(transfer, R.id.transfer_amount, "6000");
		assertEquals("The amount is more than the available balance of Alice Checking ($5,180.45).", alertOn(transfer, R.id.transfer_button));
		pickDate(transfer, R.id.transfer_on, dueDate(transfer).minusDays(1));
		assertEquals("The transfer date cannot be earlier than the next available transfer date.", alertOn(transfer, R.id.transfer_button));
		// After recreation in a new process the form comes back empty, so the first check fails
		// again.
		assertEquals("Please select an account to transfer from.", alertOn(recreatedInNewProcess(transfer), R.id.transfer_button));
	}

	@Test
	public void negativeAmountsRoundToCentsWithTheirSign() {
		// An exact value passes through unchanged. -0.006 rounds away from zero to -0.01 and keeps
		// its minus sign.
		assertEquals("-5.25", CurrencyFormatter.roundToCents("-5.25"));
		assertEquals("-0.01", CurrencyFormatter.roundToCents("-0.006"));
	}

	@Test
	public void scheduledTransferDetailsAndCancel() throws Exception {
		ScheduledTransferListActivity scheduled = option(transfers(), 1);
		ListView list = list(scheduled);
		// Only one single (non-repeating) transfer is scheduled, T1004 for $500.00 to Home
		// Mortgage.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Home Mortgage", rowText(list, 0, R.id.scheduled_transfer_to));
		clickRow(scheduled, 0);
		TransferDetailsActivity details = next();
		assertEquals("$500.00", text(details, R.id.transfer_amount_details));
		assertEquals("Reference Number: T1004", text(details, R.id.transfer_reference_details));
		click(details, R.id.cancel_transfer);
		// The first OK confirms the cancel. The second OK closes the notice that follows.
		pressOk();
		assertEquals("The transfer has been cancelled.", awaitAlert());
		pressOk();
		assertNull(held("transfers", "refNo", "T1004"));
		scheduled = option(awaitNext(), 1);
		// With no single transfers left, the scheduled list still opens but shows this alert.
		assertEquals("You have no scheduled single transfers.", alertMessage());
		pressOk();
		click(scheduled, R.id.scheduled_transfer_repeating);
		list = list(scheduled);
		assertEquals("$100.00", rowText(list, 0, R.id.scheduled_transfer_amount));
		clickRow(scheduled, 0);
		details = next();
		// T1003 repeats six times.
		assertEquals("6", text(details, R.id.number_of_transfers));
		click(details, R.id.cancel_transfer);
		pressOk();
		awaitAlert();
		pressOk();
		assertNull(held("transfers", "refNo", "T1003"));
		// clickRow is used here rather than option because with nothing scheduled the test expects
		// an alert rather than a new screen to cast.
		clickRow(awaitNext(), 1);
		assertEquals("You have no scheduled transfers.", awaitAlert());
	}

	@Test
	public void editScheduledTransfer() throws Exception {
		// Clearing T1003's frequency makes the edit form open without one, so its first submit is
		// refused.
		held("transfers", "refNo", "T1003").put("frequency", "");
		ScheduledTransferListActivity scheduled = option(transfers(), 1);
		click(scheduled, R.id.scheduled_transfer_repeating);
		clickRow(scheduled, 0);
		TransferDetailsActivity details = next();
		click(details, R.id.edit_transfer);
		TransferActivity edit = next();
		assertEquals("Alice Checking", text(edit, R.id.transfer_from_account_edit));
		// The edit form shows the stored amount without a dollar sign or grouping.
		assertEquals("100.00", text(edit, R.id.transfer_amount));
		assertEquals("Please select a frequency.", alertOn(edit, R.id.transfer_button));
		click(edit, R.id.frequency_layout);
		// Row 1 of the frequency picker is Every Two Weeks, and row 1 of the count picker is No
		// End Date, as the confirmation screen shows.
		pick(edit, 1);
		click(edit, R.id.number_of_transfers_layout);
		pick(edit, 1);
		type(edit, R.id.transfer_amount, "150");
		click(edit, R.id.transfer_button);
		TransferConfirmationActivity confirm = awaitNext();
		assertEquals("Every Two Weeks", text(confirm, R.id.frequency_confirm_value));
		assertEquals("No End Date", text(confirm, R.id.number_of_transfers_confirm_value));
		click(confirm, R.id.confirm_transfer);
		TransferApprovedActivity approved = awaitNext();
		// An edit keeps the transfer's own reference, T1003, and does not create T2002.
		assertEquals("Reference Number: T1003", text(approved, R.id.transfer_reference));
		click(approved, R.id.back_to_transfer_button);
		scheduled = option(awaitNext(), 1);
		click(scheduled, R.id.scheduled_transfer_repeating);
		assertEquals("$150.00", rowText(list(scheduled), 0, R.id.scheduled_transfer_amount));
		assertEquals("Every Two Weeks", held("transfers", "refNo", "T1003").getString("frequency"));
	}

	@Test
	public void transferHistoryAndSearch() {
		TransferListActivity history = option(transfers(), 2);
		ListView list = list(history);
		// The history holds four transfers. Row 3 is a Completed one, whose details screen hides
		// the edit button.
		assertEquals(4, list.getAdapter().getCount());
		clickRow(history, 3);
		TransferDetailsActivity details = next();
		assertEquals("Completed", text(details, R.id.status));
		assertEquals(View.GONE, details.findViewById(R.id.edit_transfer).getVisibility());
		click(history, R.id.search_transfer_history);
		SearchTransferActivity search = next();
		click(search, R.id.search_to_account_layout);
		pick(search, 1);
		TextView start = (TextView) search.findViewById(R.id.search_start_date);
		// The start date is written straight into the field instead of going through pickDate. It
		// is 30 days back from the device's date rather than from a form's due date.
		start.setText(LocalDate.now().minusDays(30).format(DATE));
		click(search, R.id.transfer_search_button);
		SearchTransferListActivity found = awaitNext();
		list = list(found);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Alice Savings", rowText(list, 0, R.id.recent_transfer_to));
		assertEquals("$200.00", rowText(list, 0, R.id.recent_transfer_amount));
	}

	@Test
	public void transferHistorySearchRefusals() {
		TransferListActivity history = option(transfers(), 2);
		click(history, R.id.search_transfer_history);
		SearchTransferActivity search = next();
		LocalDate today = LocalDate.now();
		// Tomorrow as the start date is refused first.
		pickDate(search, R.id.search_start_date, today.plusDays(1));
		assertEquals("The start date cannot be later than today.", alertOn(search, R.id.transfer_search_button));
		pickDate(search, R.id.search_start_date, today.minusDays(1));
		// A start of yesterday and an end of two days ago puts the start after the end.
		pickDate(search, R.id.search_end_date, today.minusDays(2));
		assertEquals("The start date cannot be later than the end date.", alertOn(search, R.id.transfer_search_button));
		// With the end still two days back, a start 400 days back spans 398 days, which is more
		// than a year.
		pickDate(search, R.id.search_start_date, today.minusDays(400));
		assertEquals("The date range cannot be longer than one year.", alertOn(search, R.id.transfer_search_button));
		pickDate(search, R.id.search_start_date, today.minusDays(30));
		click(search, R.id.search_from_account_layout);
		pick(search, 0);
		click(search, R.id.search_to_account_layout);
		pick(search, 2);
		// A 28-day range from from-row 0 to to-row 2 passes every date check, but it matches no
		// transfer.
		assertEquals("No transfers were found for the accounts and dates you selected.", alertOn(search, R.id.transfer_search_button));
		// Unlike the transfer form's accounts, the picked start date survives recreation in a new
		// process.
		assertEquals(text(search, R.id.search_start_date), text(recreatedInNewProcess(search), R.id.search_start_date));
	}
}
