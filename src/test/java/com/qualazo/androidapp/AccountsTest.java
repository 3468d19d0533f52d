/*
 * Drives the accounts screens through Robolectric against a scripted bank server: each test logs
 * the test user on, opens accounts from the summary lists, and checks the text, visibility and
 * dialogs shown. The helpers below keep the summary screen in a field so that later steps can open
 * more accounts from it. Some tests read or replace the server's data through the bank field, to
 * check what the app sent or how it handles a bad answer.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import bankserver.BankServer;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.accounts.AccountDetailsActivity;
import com.qualazo.androidapp.activity.accounts.CardReorderActivity;
import com.qualazo.androidapp.activity.accounts.CardReorderConfirmActivity;
import com.qualazo.androidapp.activity.accounts.CheckCardActivity;
import com.qualazo.androidapp.activity.accounts.CheckImageActivity;
import com.qualazo.androidapp.activity.accounts.FraudProtectionActivity;
import com.qualazo.androidapp.activity.accounts.FraudProtectionConfirmActivity;
import com.qualazo.androidapp.activity.accounts.MyAccountsActivity;
import com.qualazo.androidapp.activity.accounts.TransactionDetailsActivity;
import com.qualazo.androidapp.activity.accounts.TransactionListActivity;
import com.qualazo.androidapp.activity.accounts.TransactionSearchActivity;

import java.nio.ByteBuffer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountsTest extends AppTestBase {

	/**
	 * Item positions in the search-type dialog that searchScreen clicks: amount first, date
	 * second, check number third.
	 */
	private static final int AMOUNT = 0, DATE = 1, CHECK = 2;

	/**
	 * Set by logOnAlice; openAccount reads it, so a test must log on before opening any account.
	 */
	private MyAccountsActivity summary;

	private void logOnAlice() {
		Activity logon = start();
		logOn(logon, "alice", "Password1");
		summary = awaitNext();
	}

	/**
	 * Clicks the row at position in one of the summary's lists and waits for the screen it opens;
	 * T is inferred from the assignment, so expecting the wrong screen fails there with a
	 * ClassCastException.
	 */
	private <T extends Activity> T openAccount(int listId, int position) {
		shadowOf((ListView) summary.findViewById(listId)).performItemClick(position);
		return awaitNext();
	}

	/**
	 * Logs on, opens the first checking account, taps search and picks option from the dialog,
	 * then returns the search screen.
	 */
	private TransactionSearchActivity searchScreen(int option) {
		logOnAlice();
		AccountDetailsActivity checking = openAccount(R.id.checking_list, 0);
		click(checking, R.id.search_activity);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
		return next();
	}

	/**
	 * Builds each row as "description amount", for example "COFFEE HOUSE #12 -$4.75", asking the
	 * adapter for a new view per row by passing null as the view to reuse.
	 */
	private List<String> rows(TransactionListActivity list) {
		ListView view = (ListView) list.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			rows.add(((TextView) row.findViewById(R.id.transaction_description)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tranasaction_amount)).getText());
		}
		return rows;
	}

	/**
	 * Reads the server's stored record for the card straight from its data, so tests can see what
	 * a reorder or a fraud setting changed there.
	 */
	private JSONObject card() throws Exception {
		return bank.data.getJSONObject("checkCards").getJSONObject("CARD1001");
	}

	@Test
	public void accountDetailsForEachKind() {
		logOnAlice();
		AccountDetailsActivity savings = openAccount(R.id.checking_list, 1);
		assertEquals("Alice Savings", text(savings, R.id.nick_name));
		assertEquals("$12,750.00", text(savings, R.id.current_balance_value));
		assertEquals(View.GONE, savings.findViewById(R.id.manage_check_card).getVisibility());
		AccountDetailsActivity visa = openAccount(R.id.card_list, 0);
		assertEquals("$4,154.80", text(visa, R.id.available_balance_value));
		AccountDetailsActivity mortgage = openAccount(R.id.card_list, 1);
		assertEquals(View.VISIBLE, mortgage.findViewById(R.id.mortgage_additional_info).getVisibility());
		assertEquals("$240,000.00", text(mortgage, R.id.original_loan_amount_value));
		assertEquals("$1,645.32", text(mortgage, R.id.total_payment_due_value));
		// The expected due date is 18 days after today, written MM/dd/yyyy, so it moves with the
		// day the test runs.
		assertEquals(LocalDate.now().plusDays(18).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), text(mortgage, R.id.next_payment_due_value));
		assertEquals(View.GONE, mortgage.findViewById(R.id.recent_activity).getVisibility());
		// Swaps the mortgage handler for one that answers with only a principal balance; opening
		// the mortgage again must then show the general error alert and start no screen.
		bank.register("getMortgageDetails", request -> BankServer.success().put("principalBalanceDisp", "$1.00"));
		shadowOf((ListView) summary.findViewById(R.id.card_list)).performItemClick(1);
		assertEquals(summary.getString(R.string.general_error_info), awaitAlert());
		assertNull(shadowOf(summary).getNextStartedActivity());
		ListView cards = (ListView) summary.findViewById(R.id.card_list);
		// Row 0's view is passed as the view to reuse for row 1, so the adapter must clear the
		// available balance left from row 0; the mortgage row then shows an empty string.
		View row = cards.getAdapter().getView(1, cards.getAdapter().getView(0, null, cards), cards);
		assertEquals("", ((TextView) row.findViewById(R.id.available_balance_value)).getText().toString());
		AccountDetailsActivity heloc = openAccount(R.id.card_list, 2);
		assertEquals(View.VISIBLE, heloc.findViewById(R.id.heloc_additional_info).getVisibility());
		LinearLayout info = (LinearLayout) heloc.findViewById(R.id.additional_info);
		// The last child of the additional info block is the total row: child 1 holds the amount,
		// and clicking child 0 opens the note about fixed rate segments.
		ViewGroup total = (ViewGroup) info.getChildAt(info.getChildCount() - 1);
		assertEquals("$16,250.00", ((TextView) total.getChildAt(1)).getText().toString());
		total.getChildAt(0).performClick();
		assertEquals("Total balance includes fixed rate loan segments.",
				((TextView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).getText().toString());
		((CheckBox) summary.findViewById(R.id.show_hidden_accounts)).performClick();
		AccountDetailsActivity investments = openAccount(R.id.investment_list, 0);
		assertEquals("$48,210.33", text(investments, R.id.current_balance_value));
		assertEquals("Alice Checking", text(investments, R.id.ama_linked_details));
	}

	@Test
	public void recentTransactionsAndDetails() {
		logOnAlice();
		AccountDetailsActivity checking = openAccount(R.id.checking_list, 0);
		click(checking, R.id.recent_activity);
		TransactionListActivity list = awaitNext();
		// Recent activity lists eight rows; row 3 is check 1041, whose details show the check
		// number apart from the description.
		assertEquals(8, rows(list).size());
		assertEquals("COFFEE HOUSE #12 -$4.75", rows(list).get(0));
		shadowOf((ListView) list.findViewById(android.R.id.list)).performItemClick(3);
		TransactionDetailsActivity details = next();
		assertEquals("CHECK 1041", text(details, R.id.transaction_details_description));
		assertEquals("1041", text(details, R.id.transaction_details_checkno));
		assertEquals("-125.00", text(details, R.id.transaction_details_amount));
		// The credit filter reloads the list with only the two payroll deposits.
		click(list, R.id.credit_transaction_button);
		list = awaitNext();
		assertEquals(Arrays.asList("PAYROLL DEPOSIT ACME CORP $2,450.00", "PAYROLL DEPOSIT ACME CORP $2,450.00"), rows(list));
	}

	@Test
	public void searchByDatesFiltersAndChecksTheDates() {
		// The date checks fire in order: a start after today, then an end after today, then a
		// start after the end. Start today-3 with end today-5 trips the last; the final range,
		// today-12 to today-5, returns two rows.
		TransactionSearchActivity search = searchScreen(DATE);
		LocalDate today = LocalDate.now();
		pickDate(search, R.id.start_date_value, today.plusDays(1));
		assertEquals(search.getString(R.string.start_date_later_than_today_info), alertOn(search, R.id.search_button_date));
		pickDate(search, R.id.start_date_value, today.minusDays(3));
		pickDate(search, R.id.end_date_value, today.plusDays(1));
		assertEquals(search.getString(R.string.end_date_later_than_today_info), alertOn(search, R.id.search_button_date));
		pickDate(search, R.id.end_date_value, today.minusDays(5));
		assertEquals(search.getString(R.string.start_date_laterthan_end_date_info), alertOn(search, R.id.search_button_date));
		pickDate(search, R.id.start_date_value, today.minusDays(12));
		click(search, R.id.search_button_date);
		TransactionListActivity results = awaitNext();
		assertEquals(Arrays.asList("ELECTRIC COMPANY -$142.18", "CHECK 1042 -$1,200.00"), rows(results));
	}

	@Test
	public void searchByAmountFiltersAndChecksTheAmounts() {
		// Amount checks in order: both empty, low empty, high empty, then high below low (100 to
		// 99.99). Low 0.001 with high 0 gives the zero-amount message, not the high-below-low one.
		// The range 100 to 1300 keeps the three debits from $125.00 to $1,200.00.
		TransactionSearchActivity search = searchScreen(AMOUNT);
		assertEquals(search.getString(R.string.transaction_amount_empty_info), alertOn(search, R.id.search_button_amount));
		type(search, R.id.high_amount_value, "1300");
		assertEquals(search.getString(R.string.transaction_low_amount_empty_info), alertOn(search, R.id.search_button_amount));
		type(search, R.id.high_amount_value, "");
		type(search, R.id.low_amount_value, "100");
		assertEquals(search.getString(R.string.transaction_high_amount_empty_info), alertOn(search, R.id.search_button_amount));
		type(search, R.id.high_amount_value, "99.99");
		assertEquals(search.getString(R.string.high_amount_invalid_info), alertOn(search, R.id.search_button_amount));
		type(search, R.id.high_amount_value, "0");
		type(search, R.id.low_amount_value, "0.001");
		assertEquals(search.getString(R.string.invalid_amount_zero_info), alertOn(search, R.id.search_button_amount));
		type(search, R.id.high_amount_value, "1300");
		type(search, R.id.low_amount_value, "100");
		click(search, R.id.search_button_amount);
		TransactionListActivity results = awaitNext();
		assertEquals(Arrays.asList("CHECK 1041 -$125.00", "ELECTRIC COMPANY -$142.18", "CHECK 1042 -$1,200.00"), rows(results));
	}

	@Test
	public void searchByCheckNumbersFiltersAndChecksTheNumbers() {
		// Check number checks in order: both empty, from empty, to empty, from above to (1043 to
		// 1042), then zero numbers (0 to 0). The range 1042 to 1043 returns both checks.
		TransactionSearchActivity search = searchScreen(CHECK);
		assertEquals(search.getString(R.string.transaction_check_empty_info), alertOn(search, R.id.search_button_check));
		type(search, R.id.to_check_value, "1042");
		assertEquals(search.getString(R.string.transaction_from_check_empty_info), alertOn(search, R.id.search_button_check));
		type(search, R.id.from_check_value, "1043");
		type(search, R.id.to_check_value, "");
		assertEquals(search.getString(R.string.transaction_to_check_empty_info), alertOn(search, R.id.search_button_check));
		type(search, R.id.to_check_value, "1042");
		assertEquals(search.getString(R.string.from_checkno_invalid_info), alertOn(search, R.id.search_button_check));
		type(search, R.id.from_check_value, "0");
		type(search, R.id.to_check_value, "0");
		assertEquals(search.getString(R.string.invalid_checkno_info), alertOn(search, R.id.search_button_check));
		type(search, R.id.from_check_value, "1042");
		type(search, R.id.to_check_value, "1043");
		click(search, R.id.search_button_check);
		TransactionListActivity results = awaitNext();
		assertEquals(Arrays.asList("CHECK 1042 -$1,200.00", "CHECK 1043 -$45.50"), rows(results));
	}

	@Test
	public void checkImagesFrontAndBack() throws Exception {
		logOnAlice();
		click(openAccount(R.id.checking_list, 0), R.id.recent_activity);
		TransactionListActivity list = awaitNext();
		shadowOf((ListView) list.findViewById(android.R.id.list)).performItemClick(3);
		TransactionDetailsActivity details = next();
		// Each side's image is held in the server's data as Base64 PNG text.
		JSONObject image = bank.data.getJSONObject("checkImages").getJSONObject("IMG1041");
		for (String side : new String[] { "front", "back" }) {
			click(details, side.equals("front") ? R.id.front_view_check : R.id.back_view_check);
			CheckImageActivity check = awaitNext();
			assertEquals(check.getString(side.equals("front") ? R.string.front_view_check : R.string.back_view_check),
					check.getSupportActionBar().getTitle());
			ImageView view = (ImageView) ((LinearLayout) check.findViewById(R.id.check_image)).getChildAt(0);
			Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
			// A PNG file keeps its width at byte 16 and its height at byte 20; the test expects
			// the shown bitmap's height and width to equal them in that crossed order.
			ByteBuffer png = ByteBuffer.wrap(Base64.getDecoder().decode(image.getString(side)));
			assertEquals(png.getInt(16), bitmap.getHeight());
			assertEquals(png.getInt(20), bitmap.getWidth());
		}
	}

	@Test
	public void checkCardDetailsReorderAndFraudProtection() throws Exception {
		logOnAlice();
		AccountDetailsActivity checking = openAccount(R.id.checking_list, 0);
		click(checking, R.id.manage_check_card);
		CheckCardActivity card = awaitNext();
		assertEquals("Alice Check Card", text(card, R.id.check_card_title));
		assertEquals("ACTIVE", text(card, R.id.card_status));
		assertTrue(((ToggleButton) card.findViewById(R.id.fraud_toggle_button)).isChecked());
		// Each reorder reason is tried in turn: item 2 expects the damaged-card text and the
		// others the lost-card text. The server records the i-th reorder with that reason, so the
		// card starts with no reorders.
		String[] reasons = card.getResources().getStringArray(R.array.reorder_option);
		for (int i = 0; i < reasons.length; i++) {
			click(card, R.id.reorder_card);
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
			CardReorderActivity reorder = next();
			assertEquals(card.getString(i == 2 ? R.string.order_check_card_damaged_info : R.string.order_check_card_lost_info),
					text(reorder, R.id.order_card_info));
			click(reorder, R.id.order_card_ok);
			CardReorderConfirmActivity confirm = awaitNext();
			assertEquals(reasons[i], card().getJSONArray("reorders").getJSONObject(i).getString("reason"));
			click(confirm, R.id.order_card_confirm_ok);
			// Confirming returns to the card screen, which the next pass reuses.
			card = awaitNext();
		}
		// The toggle starts on, so the first click turns protection off and stores "N", and the
		// second turns it back on and stores "Y".
		for (boolean on : new boolean[] { false, true }) {
			((ToggleButton) card.findViewById(R.id.fraud_toggle_button)).performClick();
			FraudProtectionActivity fraud = next();
			click(fraud, R.id.add_cancel_ifp);
			FraudProtectionConfirmActivity done = awaitNext();
			assertEquals(on ? "Y" : "N", card().getString("intlFraudProtection"));
			click(done, R.id.ok_ifp);
			card = awaitNext();
			assertEquals(on, ((ToggleButton) card.findViewById(R.id.fraud_toggle_button)).isChecked());
		}
	}
}
