/*
 * Shows the signed-in user's accounts in three lists: checking and savings, card and loan, and
 * investment. The data comes from the account list, summary date and hidden-account flag that
 * AccountListLoader holds in static fields. onCreate either logs off, when the intent carries a
 * close or signoff flag, or restarts the session timeout, binds the views and calls
 * refreshAccountLists. That method sorts accounts by group and sizes each list to fit all its
 * rows. A tap on a row builds a bundle of that account's fields and opens AccountDetailsActivity,
 * except for mortgage accounts, whose bundle goes to TransactionLoader; Back asks before closing.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.AccountListAdapter;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.backend.request.LogOffTask;
import com.qualazo.androidapp.backend.request.TransactionLoader;
import com.qualazo.androidapp.model.Credentials;
import com.qualazo.androidapp.model.OrderItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This activity displays all Accounts that are available to the user.
 */

public class MyAccountsActivity extends BBTBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Every account from AccountListLoader.accountList, as OrderItem objects; refreshAccountLists
	 * reads its size at once, so it must not be called while this is null.
	 */
	ArrayList					allAccounts;
	/**
	 * Desired state of the show-hidden checkbox; refreshAccountLists copies it onto the box before
	 * filtering, so setting this field and then refreshing changes which accounts appear.
	 */
	boolean						showHiddenAccounts	= false;

	/**
	 * Per-group subsets of allAccounts, rebuilt on each refresh; onItemClick indexes them by row
	 * position, so their order must match the rows the adapters show.
	 */
	private ArrayList			checkingAccounts, cardAccounts, investmentAccounts;
	private TextView			summaryLabel;
	private TextView			checkingListTitle, cardListTitle, investmentListTitle;
	private ListView			checkingList, cardList, investmentList;

	/**
	 * Shown only when the account loader reports hidden accounts; its checked state decides
	 * whether hidden accounts are listed.
	 */
	CheckBox	showHiddenCheckBox;

	/**
	 * Turns OrderItems into one map per account, keyed by the SimpleAdapter "from" names and kept
	 * in input order. When an account's available-balance show flag is empty, the
	 * available-balance label and value are blanked, so that row carries only the current balance.
	 */
	private static ArrayList toDisplayMaps(ArrayList accts ) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < accts.size(); i++) {
			OrderItem account = (OrderItem) accts.get(i);
			HashMap map = new HashMap();
			map.put("nickName", account.getNickName());
			map.put("currBalKey", account.getCurrBalKey());
			map.put("currBalValue", account.getCurrBalValue());
			if (account.getAvailableBalanceShow().equalsIgnoreCase("")) {
				map.put("availBalKey", "");
				map.put("availBalValue", "");
			} else {
				map.put("availBalKey", account.getAvailBalKey());
				map.put("availBalValue", account.getAvailBalValue());
			}

			list.add(map);
		}
		return list;
	}

	/**
	 * Method to refresh the ListViews for checking, card and investments based on the state of the SHOW HIDDEN CHECK BOX.
	 */
	final void refreshAccountLists() {
		// The checkbox is made to match showHiddenAccounts first, because the loop below reads the
		// checkbox, not the field.
		showHiddenCheckBox.setChecked(showHiddenAccounts);
		// Fresh lists on every call, so a refresh never keeps accounts from an earlier pass.
		checkingAccounts = new ArrayList();
		cardAccounts = new ArrayList();
		investmentAccounts = new ArrayList();
		for (int i = 0; i < allAccounts.size(); i++) {
			OrderItem accountItem = (OrderItem) allAccounts.get(i);
			// When checked, every account of a known group is listed whether hidden or not; when
			// unchecked, only accounts whose isDisplayed is true. Group names match
			// case-insensitively, and accounts of any other group appear in no list.
			if (showHiddenCheckBox.isChecked()) {
				if (accountItem.getAccountGroup().equalsIgnoreCase("CHK_AND_SAV_ACCT_GRP")) {
					checkingAccounts.add(accountItem);
				} else if (accountItem.getAccountGroup().equalsIgnoreCase("CARD_AND_LOAN_ACCT_GRP")) {
					cardAccounts.add(accountItem);
				} else if (accountItem.getAccountGroup().equalsIgnoreCase("INVESTMENT_ACCT_GRP")) {
					investmentAccounts.add(accountItem);
				}
			} else {
				if (accountItem.isDisplayed()) {
					if (accountItem.getAccountGroup().equalsIgnoreCase("CHK_AND_SAV_ACCT_GRP")) {
						checkingAccounts.add(accountItem);
					} else if (accountItem.getAccountGroup().equalsIgnoreCase("CARD_AND_LOAN_ACCT_GRP")) {
						cardAccounts.add(accountItem);
					} else if (accountItem.getAccountGroup().equalsIgnoreCase("INVESTMENT_ACCT_GRP")) {
						investmentAccounts.add(accountItem);
					}
				}
			}
		}

		checkingList = (ListView) findViewById(R.id.checking_list);
		cardList = (ListView) findViewById(R.id.card_list);
		investmentList = (ListView) findViewById(R.id.investment_list);

		// An empty group hides both its title and its list, so no header is shown over nothing.
		if (checkingAccounts == null || checkingAccounts.size() == 0) {
			checkingListTitle.setVisibility(View.GONE);
			checkingList.setVisibility(View.GONE);
		} else {
			checkingListTitle.setVisibility(View.VISIBLE);
			checkingList.setVisibility(View.VISIBLE);

			// This SimpleAdapter is set only so that a row can be built and measured below; it is
			// replaced by AccountListAdapter once the height is set.
			checkingList.setAdapter(new SimpleAdapter(this, toDisplayMaps(checkingAccounts), R.layout.accountlist_row,
					new String[] { "nickName", "currBalKey", "currBalValue", "availBalKey", "availBalValue" }, new int[] {
					R.id.nick_name, R.id.current_balance_key, R.id.current_balance_value, R.id.available_balance_key, R.id.available_balance_value }));
			// The listener stays on the list after the adapter swap, so taps reach onItemClick
			// with positions into checkingAccounts.
			checkingList.setOnItemClickListener(this);
			ViewGroup.LayoutParams params = checkingList.getLayoutParams();
			View item = checkingList.getAdapter().getView(0, null, checkingList);
			item.measure(checkingList.getWidth(), 0);
			// Height is one measured row times the row count, plus count - 1 extra pixels, one per
			// gap between rows; for 3 rows of 60 px that is 60 * 3 + 3 - 1 = 182. Every row is
			// taken to be as tall as the first.
			params.height = item.getMeasuredHeight() * checkingList.getAdapter().getCount() + checkingList.getAdapter().getCount() - 1;
			checkingList.setLayoutParams(params);
			checkingList.requestLayout();
			// The list keeps this adapter, built over the same checkingAccounts, so click
			// positions line up with that list.
			checkingList.setAdapter(new AccountListAdapter(this, checkingAccounts));
		}

		if (cardAccounts == null || cardAccounts.size() == 0) {
			cardListTitle.setVisibility(View.GONE);
			cardList.setVisibility(View.GONE);
		} else {
			cardListTitle.setVisibility(View.VISIBLE);
			cardList.setVisibility(View.VISIBLE);
			// Card and loan list: the same build, measure and adapter-swap steps as the checking
			// list.
			cardList.setAdapter(new SimpleAdapter(this, toDisplayMaps(cardAccounts), R.layout.accountlist_row,
					new String[] { "nickName", "currBalKey", "currBalValue", "availBalKey", "availBalValue" }, new int[] {
					R.id.nick_name, R.id.current_balance_key, R.id.current_balance_value, R.id.available_balance_key, R.id.available_balance_value }));
			cardList.setOnItemClickListener(this);
			ViewGroup.LayoutParams params = cardList.getLayoutParams();
			View item = cardList.getAdapter().getView(0, null, cardList);
			item.measure(cardList.getWidth(), 0);
			params.height = item.getMeasuredHeight() * cardList.getAdapter().getCount() + cardList.getAdapter().getCount() - 1;
			cardList.setLayoutParams(params);
			cardList.requestLayout();
			cardList.setAdapter(new AccountListAdapter(this, cardAccounts));
		}

		if (investmentAccounts == null || investmentAccounts.size() == 0) {
			investmentListTitle.setVisibility(View.GONE);
			investmentList.setVisibility(View.GONE);
		} else {
			investmentListTitle.setVisibility(View.VISIBLE);
			investmentList.setVisibility(View.VISIBLE);
			// Investment list: the same steps again, over investmentAccounts.
			investmentList.setAdapter(new SimpleAdapter(this, toDisplayMaps(investmentAccounts), R.layout.accountlist_row, new String[] { "nickName",
					"currBalKey", "currBalValue", "availBalKey", "availBalValue" }, new int[] { R.id.nick_name, R.id.current_balance_key,R.id.current_balance_value, R.id.available_balance_key, R.id.available_balance_value }));
			investmentList.setOnItemClickListener(this);
			ViewGroup.LayoutParams params = investmentList.getLayoutParams();
			View item = investmentList.getAdapter().getView(0, null, investmentList);
			item.measure(investmentList.getWidth(), 0);
			params.height = item.getMeasuredHeight() * investmentList.getAdapter().getCount() + investmentList.getAdapter().getCount() - 1;
			investmentList.setLayoutParams(params);
			investmentList.requestLayout();
			investmentList.setAdapter(new AccountListAdapter(this, investmentAccounts));
		}
	}

	/**
	 * Back button listener.
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// OK runs CloseAccountListener and Cancel runs MyAccountsDismissListener; the activity
		// itself is not finished here.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.application_close_info));
		builder.setPositiveButton(getResources().getString(R.string.ok_button), new CloseAccountListener(this));
		builder.setNegativeButton(getResources().getString(R.string.cancel_button), new MyAccountsDismissListener(this));
		builder.show();
	}

	/**
	 * Function assigning the layout for the My Accounts page. The various lists for checking, card and investments are
	 * extracted into respective arraylists of OrderItems to display them. It also shows any errorMsg passed in the
	 * intent extras.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccounts);

		BBTApplication.trackState("Account Summary", "Account Information", "Account Transactions", "Account Information", "", "");

		// The close flag is checked before signoff, so if both are set the silent log-off wins. In
		// either log-off branch no views are bound, refreshAccountLists is not run and the view
		// fields stay null.
		if (getIntent().getBooleanExtra("close", false)) {
			((BBTApplication) getApplication()).cancelTimeout();
			LogOffTask.getInstance().logOffSilently(this);
		} else if (getIntent().getBooleanExtra("signoff", false)) {
			((BBTApplication) getApplication()).cancelTimeout();
			LogOffTask.getInstance().logOff(this);
		} else {
			((BBTApplication) getApplication()).restartTimeout();
			checkingListTitle = (TextView) findViewById(R.id.checking_list_title);
			// The checkbox below may request focus after this title does, so when it is shown it
			// ends up holding focus.
			checkingListTitle.requestFocus();
			cardListTitle = (TextView) findViewById(R.id.card_list_title);
			investmentListTitle = (TextView) findViewById(R.id.investment_list_title);

			String tempSummaryDate = AccountListLoader.summaryDate;
			summaryLabel = (TextView) findViewById(R.id.summary_label);
			summaryLabel.setGravity(Gravity.CENTER_HORIZONTAL);

			// The label text is set even though the label is hidden next; onItemClick still reads
			// it and passes it on as summaryDate.
			if (tempSummaryDate != null) {
				summaryLabel.setText(getString(R.string.summary_label) + " " + tempSummaryDate);
			}
			summaryLabel.setVisibility(View.GONE);

			final View spacingView = findViewById(R.id.my_account_spacing);
			showHiddenCheckBox = (CheckBox) findViewById(R.id.show_hidden_accounts);
			showHiddenCheckBox.setOnCheckedChangeListener(new MyAccountsToggleListener(this));
			String acctHidden = AccountListLoader.acctHidden;
			// A case-insensitive "Y" from the loader shows the checkbox and removes the spacing
			// view; any other value, or null, does the reverse.
			if (acctHidden != null && acctHidden.equalsIgnoreCase("Y")) {
				showHiddenCheckBox.setVisibility(View.VISIBLE);
				showHiddenCheckBox.requestFocus();
				spacingView.setVisibility(View.GONE);
			} else {
				showHiddenCheckBox.setVisibility(View.GONE);
				spacingView.setVisibility(View.VISIBLE);
			}

			allAccounts = AccountListLoader.accountList;
			// Lists are filled only when there are accounts; otherwise the per-group fields stay
			// null and the list views keep their layout state.
			if (allAccounts != null && allAccounts.size() != 0) {
				refreshAccountLists();
			}

			AlertDialog.Builder helpDialog = new AlertDialog.Builder(this);
			try {
				helpDialog.setIcon(0);
				helpDialog.setTitle(getString(R.string.more_options_updated));
				helpDialog.setMessage(getString(R.string.menu_option_help_info_updated));
				helpDialog.setPositiveButton(getString(R.string.ok_button), new FirstTimeMenuListener(this));

				// The private file "FirstTimeMenu" is read whole and compared with "Y", ignoring
				// case; the help dialog appears for any other content.
				FileInputStream fis = openFileInput("FirstTimeMenu");
				// The buffer is sized from available() and filled by a single read.
				byte[] b = new byte[fis.available()];
				fis.read(b);
				fis.close();
				String menuInfo = new String(b);

				if (!menuInfo.equalsIgnoreCase("Y")) {
					helpDialog.show();
				}
			} catch (FileNotFoundException e) {
				// A missing file is treated like content other than "Y", so the help dialog is
				// shown; any other exception while reading skips the dialog.
				helpDialog.show();
			} catch (Exception e) {

			}

			// An errorMsg extra is shown only when it is non-empty; its OK button runs
			// MyAccountsCancelListener.
			if (getIntent().getExtras().containsKey("errorMsg")) {
				if (!getIntent().getExtras().getString("errorMsg").equalsIgnoreCase("")) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setIcon(0);
					dialog.setMessage(getIntent().getExtras().getString("errorMsg"));
					dialog.setPositiveButton(getString(R.string.ok_button), new MyAccountsCancelListener(this));
					dialog.show();
				}
			}
		}
	}

	/**
	 * Method used to mark the events to be done when the user clicks on an list item.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		OrderItem account;
		Intent intent = new Intent(this, AccountDetailsActivity.class);
		Bundle accountDetailsBundle = new Bundle();
		// A blank OrderItem is the fallback when the tapped list is none of the three; otherwise
		// the tapped list decides which subset the position indexes.
		account = new OrderItem();
		if (parent == checkingList) {
			account = (OrderItem) checkingAccounts.get(position);
		} else if (parent == cardList) {
			account = (OrderItem) cardAccounts.get(position);
		} else if (parent == investmentList) {
			account = (OrderItem) investmentAccounts.get(position);
		}
		// The summary label's text, set in onCreate, travels with the account even though the
		// label stays hidden.
		accountDetailsBundle.putCharSequence("summaryDate", summaryLabel.getText());
		accountDetailsBundle.putCharSequence("asOfDate", account.getAsOfDate());
		accountDetailsBundle.putCharSequence("accountNickName", account.getNickName());
		accountDetailsBundle.putCharSequence("accountId", account.getAccountId());
		accountDetailsBundle.putCharSequence("accountType", account.getAccountType());
		accountDetailsBundle.putBoolean("isDBTLinked", account.isDBTLinked());
		accountDetailsBundle.putString("linkedDBTAcctID", account.getLinkedDBTAcctID());
		accountDetailsBundle.putBoolean("isAMALinked", account.isAMALinked());
		accountDetailsBundle.putString("lnkedAccountNick", account.getLinkedAccountNick());
		accountDetailsBundle.putCharSequence("currBalKey", account.getCurrBalKey());
		accountDetailsBundle.putCharSequence("currBalValue", account.getCurrBalValue());
		accountDetailsBundle.putCharSequence("availBalKey", account.getAvailBalKey());
		accountDetailsBundle.putCharSequence("availBalValue", account.getAvailBalValue());
		// An empty show flag marks the available balance as not shown; the available-balance
		// strings are still put in the bundle either way.
		if (account.getAvailableBalanceShow().equalsIgnoreCase("")) {
			accountDetailsBundle.putBoolean("isAvailableBalanceShow", false);
		} else {
			accountDetailsBundle.putBoolean("isAvailableBalanceShow", true);
		}
		// Only a case-insensitive "Y" marks transactions as available.
		if (account.getTransactionAvailable().equalsIgnoreCase("Y")) {
			accountDetailsBundle.putBoolean("isTransactionAvailable", true);
		} else {
			accountDetailsBundle.putBoolean("isTransactionAvailable", false);
		}
		// Labels and values go into two parallel lists, so entry i of additionalInfoLabel pairs
		// with entry i of additionalInfoValue.
		ArrayList additionalInfo = account.getAdditionalInfo();
		if (additionalInfo != null && additionalInfo.size() > 0) {
			ArrayList<String> additionalInfoKey = new ArrayList<String>();
			ArrayList<String> additionalInfoValue = new ArrayList<String>();
			for (int indx = 0; indx < additionalInfo.size(); indx++) {
				Credentials credential = (Credentials) additionalInfo.get(indx);
				additionalInfoKey.add(credential.getLabel());
				additionalInfoValue.add(credential.getValue());
			}
			accountDetailsBundle.putBoolean("additionalInfoAvailable", true);
			accountDetailsBundle.putStringArrayList("additionalInfoLabel", additionalInfoKey);
			accountDetailsBundle.putStringArrayList("additionalInfoValue", additionalInfoValue);
		} else {
			accountDetailsBundle.putBoolean("additionalInfoAvailable", false);
		}
		// Total-balance keys are added only for HELOC accounts; for other accounts they are absent
		// from the bundle, not empty.
		if (account.isHelocAccount()) {
			accountDetailsBundle.putBoolean("isHelocAccount", true);
			accountDetailsBundle.putCharSequence("totalBalKey", account.getTotalBalKey());
			accountDetailsBundle.putCharSequence("totalBalValue", account.getTotalBalValue());
			accountDetailsBundle.putCharSequence("totalBalMessage", account.getTotalBalMessage());
		}

		// Mortgage accounts ("MLA") go to TransactionLoader.loadMortgage with the bundle instead
		// of starting AccountDetailsActivity here; every other type opens the details screen with
		// FLAG_ACTIVITY_CLEAR_TOP.
		if (account.getAccountType().equalsIgnoreCase("MLA")) {
			TransactionLoader.getInstance().loadMortgage(this, account.getAccountId(), accountDetailsBundle);
		} else {
			intent.putExtra("accountDetailsBundle", accountDetailsBundle);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}

	/**
	 * On API levels up to DONUT, which lack Activity.onBackPressed, the first Back press (repeat
	 * count 0) is sent to onBackPressed by hand and consumed. Repeated Back events, other keys and
	 * newer platforms get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (event.getRepeatCount() == 0) {
					onBackPressed();
					return true;
				} else {
					return super.onKeyDown(keyCode, event);
				}
			}
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
