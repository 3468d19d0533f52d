/*
 * Drives the screen for creating a transfer between two of the user's accounts, or editing an
 * existing one, and passes a filled ChannelInfo to TransferTask for validation. onCreate splits
 * the loaded account list into source and destination lists and fills the form. In edit mode the
 * form comes from the "transferBundle" extras; otherwise the user fills it through picker screens.
 * Each picker reports back through onActivityResult with an "index" extra, stored in fromIndex,
 * toIndex or frequencyIndex. Picking a source rebuilds the destination list without that account,
 * so toIndex is read against filteredToAccounts. onClick assembles the accounts, and
 * submitTransfer checks date, amount, frequency and count in that order, showing the first failure
 * in a dialog.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ChannelStateCallback;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.backend.request.TransferTask;
import com.qualazo.androidapp.dialog.CurrencyFormatter;
import com.qualazo.androidapp.model.ChannelInfo;
import com.qualazo.androidapp.model.OrderItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own click listener for the transfer button and its own key listener for the amount
 * field and the transfer button.
 */
public class TransferActivity extends BBTBaseActivity implements View.OnClickListener,
		View.OnKeyListener {
	/**
	 * Scratch reference reused by the account loops in this class; after a loop it holds the last
	 * account visited, not the chosen one, so read it only right after assigning it.
	 */
	private OrderItem selectedAccount;
	private String[] toAccountBalances;
	/**
	 * Balances parallel to filteredToAccountNames, index for index; both are rebuilt together
	 * whenever a source account is picked or restored.
	 */
	String[] filteredToAccountBalances;
	private Button cancelButton;
	private TextView fromAccountView;
	TextView toAccountView;
	TextView transferDateView;
	private TextView frequencyView;
	private TextView numberOfTransfersView;
	private String[] frequencies;
	/**
	 * -1 means nothing has been picked yet; fromIndex indexes fromAccounts, toIndex indexes
	 * filteredToAccounts and frequencyIndex indexes frequencies.
	 */
	private int fromIndex = -1, toIndex = -1, frequencyIndex = -1; 
	private RelativeLayout fromEditLayout, toEditLayout,
			numberOfTransfersLayout, frequencyLayout;
	private LinearLayout numberOfTransfersSeparator, frequencySeparator;
	private EditText amountEditText, memoEditText;
	private Button transferButton;
	private Bundle transferExtras;
	/**
	 * Read by onCreateDialog to seed the date picker; the month is zero-based, as DatePickerDialog
	 * expects.
	 */
	int dateDay, dateMonth, dateYear;
	/**
	 * Raw lists of OrderItem: fromAccounts holds accounts flagged as transfer sources, toAccounts
	 * those flagged as destinations, and filteredToAccounts is toAccounts minus the chosen source
	 * (the very same list object as toAccounts until a source is picked).
	 */
	private ArrayList fromAccounts, toAccounts, filteredToAccounts; 
	/**
	 * Each name or balance array is parallel to its list, so position i in the array describes the
	 * account at position i in the list.
	 */
	String[] fromAccountNames, filteredToAccountNames, 
						fromAccountBalances; 
	private String[] toAccountNames;
	private TextView fromBalanceView;
	TextView toBalanceView;
	/**
	 * Set from the number-of-transfers picker result; it only decides which text goes into
	 * numberOfTransfersView, and submitTransfer reads that text rather than this flag.
	 */
	private boolean noEndDate = false;
	/**
	 * Listener for the DatePickerDialog built in onCreateDialog, constructed with a reference to
	 * this activity.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new TransferDateSetListener(this);
	       					
	/**
	 * Completes the given transfer from the form and hands it to TransferTask's validateTransfer
	 * only when every check passes; otherwise it shows one error dialog and returns. Checks run in
	 * this order: transfer date not before the due date, amount present, amount neither zero nor
	 * invalid after rounding, amount not above 1000000, then frequency and count unless a
	 * non-recurring transfer is being edited. The account fields are set by onClick before this is
	 * called.
	 */
	private void submitTransfer(ChannelInfo transfer) {

		// One builder serves every error path and only the message changes; each failing branch
		// ends the checks, so at most one dialog is shown per call.
		AlertDialog.Builder errorDialog = new AlertDialog.Builder(this);
		errorDialog.setPositiveButton(getString(R.string.ok_button),
				new TransferActivityCancelListener(this));

		ChannelStateCallback callback = TransferTask.getInstance();
		try
		{
			// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
			// rolls over instead of throwing; only text that does not fit the pattern raises
			// ParseException.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			
			//Get the Selected Transfer Date
			Calendar cSelectedTransferDate = Calendar.getInstance();
			cSelectedTransferDate.setTime(sdf.parse(this.transferDateView.getText().toString()));
			Date oSelectedTransferDate = cSelectedTransferDate.getTime();
						
			//Get the Transfer Due Date
			Calendar cDueDate = Calendar.getInstance();
			cDueDate.setTime(sdf.parse(this.transferExtras.getString("dueDate")));
			Date oDueDate = cDueDate.getTime();
			
			// The memo is written before any check, so it is already on the transfer even when
			// validation stops early.
			transfer.setMemo(memoEditText.getText().toString());
			//Transfer Date should always be greater than or equal to the due date
			if(oSelectedTransferDate.getTime() < oDueDate.getTime())
			{
				// Reached only when the picked date is strictly earlier; the same day as the due
				// date passes, because both strings parse to midnight of their day.
				errorDialog.setMessage(this
						.getString(R.string.transfers_date_invalid_info));
				errorDialog.show();
			}
			else
			{			
				// The date is formatted again before storing, so leniently parsed input is saved
				// in normalised MM/dd/yyyy form.
				transfer.setTransferDate(sdf.format(oSelectedTransferDate));
				String amount = this.amountEditText.getText().toString();
							
				// Only a completely empty field is caught here; other unusable text is left to the
				// rounding step below.
				if(amount.equalsIgnoreCase(""))
				{
					errorDialog.setMessage(this
							.getString(R.string.transfer_amount_empty_info));
					errorDialog.show();
				}
				else
				{
					// The rounded value is compared as text, so the checks below depend on
					// roundToCents returning exactly "0.00" or "-1" for those cases.
					amount = CurrencyFormatter.roundToCents(amount);
					//'0.00' is below the minimum amount, '-1' marks an invalid amount
					if (amount.equalsIgnoreCase("0.00") || amount.equalsIgnoreCase("-1")) {
						if(amount.equalsIgnoreCase("0.00")) {
							errorDialog.setMessage(this
									.getString(R.string.transfer_minimum_amount_info));
							errorDialog.show();
						} else {
							errorDialog.setMessage(this
									.getString(R.string.invalid_amount_info));
							errorDialog.show();
						}
					}
					else if (Double.parseDouble(amount) > 1000000)
					{
						// Reached when the rounded amount exceeds 1000000; exactly 1000000.00 is
						// accepted because the test is strictly greater.
						errorDialog.setMessage(this
								.getString(R.string.transfer_maximum_amount_info));
						errorDialog.show();
					}
					else
					{
						// Only an amount that passed all three amount checks is stored on the
						// transfer.
						transfer.setAmount(amount);
						
						//Editing a non-recurring transfer skips the frequency checks
						if (!transferExtras.getBoolean("isEditTransfer") || transferExtras.getBoolean("isRecurring"))
						{
							//Save the selected frequency in review count
							String freq = this.frequencyView.getText().toString();						
							// For a new transfer, onCreate fills this label with the first entry
							// of the frequency list before any picking.
							if(freq.equalsIgnoreCase(""))
							{
								errorDialog.setMessage(this
										.getString(R.string.transfer_frequency_empty_info));
								errorDialog.show();
							}					
							else
							{					
								transfer.setFrequency(freq);
								
								//If One Time, then set the verified flag to false
								if(freq.equalsIgnoreCase("One Time"))
								{
									// A one-time transfer carries an empty count, so the
									// number-of-transfers label is ignored even if it still holds
									// text from an earlier choice.
									transfer.setRecurring(false);
									transfer.setNumberOfTransfers("");
									callback.validateTransfer(transfer, this);
								}
								else
								{
									// Any frequency other than "One Time" (compared
									// case-insensitively, like every label check here) counts as
									// recurring and needs a count.
									transfer.setRecurring(true);
									
									String iterations = this.numberOfTransfersView.getText().toString();
									if(iterations.equalsIgnoreCase(""))
									{
										//If invalid, then display error message
										errorDialog.setMessage(this
												.getString(R.string.number_of_transfers_empty_info));
										errorDialog.show();
									}									
									else
									{
										// Both "No End Date" and "No End" are normalised to "No
										// End Date", so validateTransfer sees one spelling
										// whichever text the picker or the edit extras put in the
										// label.
										if(iterations.equalsIgnoreCase("No End Date") || iterations.equalsIgnoreCase("No End"))
										{
											transfer.setNumberOfTransfers("No End Date");
										}
										else
										{
											transfer.setNumberOfTransfers(iterations);
										}
										
										callback.validateTransfer(transfer, this);
									}
									
								}
							}
							
						}
						else
						{
							// Editing a non-recurring transfer sends an empty frequency and count,
							// whatever the labels show.
							transfer.setFrequency("");
							transfer.setNumberOfTransfers("");
							callback.validateTransfer(transfer, this);
						}
					}
				}				
			}//Else of the transfer date check
		}
		catch(ParseException e)
		{
			// Text in either date that does not fit MM/dd/yyyy lands here.
			errorDialog.setMessage(this.getString(R.string.invalid_date_selection_info));
			errorDialog.show();
		}
		catch (Exception e)
		{
			// Any other failure, such as rounded text that Double.parseDouble cannot read, shows a
			// general message instead of crashing the screen.
			errorDialog.setMessage(this.getString(R.string.general_error_info));
			errorDialog.show();
		}
	}

	/**
	 * Applies the result of a picker screen, keyed by request code: 200 for the source account,
	 * 201 for the destination, 500 for the frequency and 202 for the number of transfers. Results
	 * other than RESULT_OK change nothing. Pickers return their choice as an "index" extra, read
	 * as 0 if absent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		//Switch off the requestCode, get the appropriate data object and set the corresponding label
		if(resultCode == RESULT_OK)
		{
			if (requestCode == 200)
			{
				this.fromIndex = data.getIntExtra("index", 0);
				// fromIndex indexes fromAccounts, so the source picker must have listed accounts
				// in the same order as fromAccountNames.
				this.selectedAccount = (OrderItem) fromAccounts.get(this.fromIndex);
				String selectedBrand = this.selectedAccount.getAccountId();
				this.fromAccountView.setText(this.selectedAccount.getNickName());
				this.fromBalanceView.setText(this.selectedAccount.getTransferFromBalance());

				// The destination is picked again from the new list (its label was cleared on the tap)
				this.toIndex = -1;
				// A fresh list replaces the alias to toAccounts made in onCreate, so filtering
				// never removes items from toAccounts itself.
				this.filteredToAccounts = new ArrayList();
				/*
				 * Filter the list of 'To account list' to exclude the user chosen account in 'From Account'				
				 */
				
				for(int i = 0; i < toAccounts.size(); i++)
				{
					this.selectedAccount = (OrderItem) toAccounts.get(i);
					// Matching is by account id, case-insensitive; with destinations A, B, C and
					// source B the result is A, C, and a later index 1 from the destination picker
					// selects C.
					if(!selectedBrand.equalsIgnoreCase(this.selectedAccount.getAccountId()))
					{
						this.filteredToAccounts.add(this.selectedAccount);
					}
				}
				
				//Convert the filtered list back to arrays
				this.filteredToAccountNames = new String[this.filteredToAccounts.size()];
				this.filteredToAccountBalances = new String[this.filteredToAccounts.size()];
				
				
				for(int i = 0; i < this.filteredToAccounts.size(); i++)
				{
					this.selectedAccount = (OrderItem) filteredToAccounts.get(i);
					this.filteredToAccountNames[i] = this.selectedAccount.getNickName();
					this.filteredToAccountBalances[i] = this.selectedAccount.getTransferToBalance();
				}
				
			}							
			else if(requestCode == 201)
			{
				this.toIndex = data.getIntExtra("index", 0);
				// Indexes the filtered list, not toAccounts; before any source is picked the two
				// are the same list.
				this.selectedAccount = (OrderItem) filteredToAccounts.get(this.toIndex);
				this.toAccountView.setText(this.selectedAccount.getNickName());
				this.toBalanceView.setText(this.selectedAccount.getTransferToBalance());
			}
			else if(requestCode == 500)
			{
				this.frequencyIndex = data.getIntExtra("index", 0);
				// The index refers to the frequencies array chosen in onCreate (the edit list or
				// the new-transfer list), so the picker must have offered that array in the same
				// order.
				frequencyView.setText(frequencies[this.frequencyIndex]);
				//For One Time frequency, number of transfers and separator should be hidden
				if(frequencyView.getText().toString().equalsIgnoreCase("One Time"))
				{
					numberOfTransfersLayout.setVisibility(View.GONE);
					numberOfTransfersSeparator.setVisibility(View.GONE);
				}
				else
				{
					numberOfTransfersLayout.setVisibility(View.VISIBLE);
					numberOfTransfersSeparator.setVisibility(View.VISIBLE);
					// Switching to a recurring frequency clears any earlier count, so
					// submitTransfer reports the count as missing until one is picked again.
					numberOfTransfersView.setText("");
				}

			}
			else if (requestCode == 202)
			{
				// A result without this extra is treated as no end date.
				this.noEndDate = data.getBooleanExtra("isNoEndDate",true);
				if(this.noEndDate == true)
				{
					this.numberOfTransfersView.setText(this.getString(R.string.no_end_date));					
				}
				else
				{
					// Otherwise the count text returned by the picker is shown, and submitTransfer
					// later passes this label text on as the count.
					this.numberOfTransfersView.setText(data.getCharSequenceExtra("noOfTransferValue"));					
				}
			}
		}
		// The base class runs after the fields are updated, for every request code, including ones
		// not handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hides the soft keyboard, then builds and submits a transfer or closes the screen. In edit
	 * mode the accounts come from the launch extras with blank balances; otherwise both account
	 * labels must be filled before the stored indices are used.
	 */
	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == transferButton)
		{
			ChannelInfo transfer = new ChannelInfo();
			if (this.transferExtras.getBoolean("isEditTransfer"))
			{
				transfer.setFromAccountNickName(this.transferExtras.getString("frmAcctNickName"));
				transfer.setFromAccountId(this.transferExtras.getString("transferFromAccountId"));
				transfer.setFromBalance("");
				transfer.setToAccountNickName(this.transferExtras.getString("toAcctNickName"));
				transfer.setToAccountId(this.transferExtras.getString("transferToAccountId"));
				transfer.setToBalance("");
				transfer.setRecurringRefId(this.transferExtras.getString("recurrrefID"));
				transfer.setRefNo(this.transferExtras.getString("refNo"));
				transfer.setEditTransfer(true);
				
				submitTransfer(transfer);
			}
			else
			{			
				// This dialog's OK button uses a different listener from the dialogs built in
				// submitTransfer.
				AlertDialog.Builder errorDialog = new AlertDialog.Builder(this);
				errorDialog.setPositiveButton(getString(R.string.ok_button),
						new TransferActivityDismissListener(this));
				// Both labels stay empty until a picker result fills them; when both are missing,
				// the source-account message is the one shown.
				if((this.fromAccountView.getText().toString().equalsIgnoreCase("") || 
							this.toAccountView.getText().toString().equalsIgnoreCase("")))
				{


					if(this.fromAccountView.getText().toString().equalsIgnoreCase(""))
					{
						errorDialog.setMessage(this
							.getString(R.string.transfer_source_account_info));
						errorDialog.show();
					}
					else
					{
						errorDialog.setMessage(this
							.getString(R.string.transfer_destination_account_info));
						errorDialog.show();
					}
				}
				else
				{					
					// fromIndex indexes fromAccounts and toIndex indexes filteredToAccounts,
					// matching how onActivityResult and onRestoreInstanceState store them.
					OrderItem selectedFromAccount = (OrderItem)this.fromAccounts.get(this.fromIndex);					
					OrderItem selectedToAccount = (OrderItem)this.filteredToAccounts.get(this.toIndex);
					
					transfer.setFromAccountNickName(selectedFromAccount.getNickName());
					transfer.setFromAccountId(selectedFromAccount.getAccountId());
					transfer.setFromBalance(selectedFromAccount.getTransferFromBalance());
					transfer.setToAccountNickName(selectedToAccount.getNickName());
					transfer.setToAccountId(selectedToAccount.getAccountId());
					transfer.setToBalance(selectedToAccount.getTransferToBalance());
					transfer.setEditTransfer(false);

					submitTransfer(transfer);	
				}
			}		

		}
		else if (v == cancelButton) 
		{
			finish();
		}
	}

	/**
	 * Builds the account lists from AccountListLoader.accountList, binds the views and sets the
	 * form up for a new transfer or an edit, chosen by the "isEditTransfer" flag in the
	 * "transferBundle" extra.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer);
		BBTApplication.trackState("Transfer Screen", "Transfers", "Transfers", "Account Transfers", "event24", "Transaction Starts");
		ArrayList accountList = AccountListLoader.accountList;	

		this.fromAccounts = new ArrayList();
		this.toAccounts = new ArrayList();
		this.filteredToAccounts = new ArrayList();
		int size = 0;
		// A null or empty account list leaves size at 0, so every list and array ends up empty
		// instead of failing.
		if((accountList != null) && (accountList.size() != 0))
		{
			size = accountList.size();			
		}		
				
		for(int index = 0; index < size; index++)
		{
			this.selectedAccount = (OrderItem)accountList.get(index);
			// An account can land in both lists when both flags are "Y", which is why a chosen
			// source is later filtered out of the destinations.
			if(this.selectedAccount.getTransferFromInd().equalsIgnoreCase("Y"))
			{
				//Separate out the from account list
				this.fromAccounts.add(this.selectedAccount);
			}
			
			if(this.selectedAccount.getTransferToInd().equalsIgnoreCase("Y"))
			{
				//Separate out the to account list
				this.toAccounts.add(this.selectedAccount);
			}
		}
		
		//Initially the filtered 'To Account' data is the full toAccounts list.
		this.filteredToAccounts = this.toAccounts;
		//Sync up the array sizes
		int fromSize = this.fromAccounts.size();
		int toSize = this.toAccounts.size();
		// Equal to toSize here, because of the alias above.
		int filteredToSize = this.filteredToAccounts.size();
				
		this.fromAccountNames = new String[fromSize];
		this.toAccountNames = new String[toSize];
		this.filteredToAccountNames = new String[filteredToSize];
		
		this.fromAccountBalances = new String[fromSize];
		this.toAccountBalances = new String[toSize];
		this.filteredToAccountBalances = new String[filteredToSize];
		
		
		
		for(int index = 0; index < fromSize; index++)
		{
			this.selectedAccount = (OrderItem) this.fromAccounts.get(index);
			this.fromAccountNames[index] = this.selectedAccount.getNickName();
			this.fromAccountBalances[index] = this.selectedAccount.getTransferFromBalance();
		}

		for(int index = 0; index < toSize; index++)
		{
			this.selectedAccount = (OrderItem) this.toAccounts.get(index);
			this.toAccountNames[index] = this.selectedAccount.getNickName();
			this.toAccountBalances[index] = this.selectedAccount.getTransferToBalance();
		}
		
		//Initialize the filteredToAccounts names to toAccountNames.
		this.filteredToAccountNames = this.toAccountNames;
		// Aliased like the list, so both filtered arrays share storage with the to-arrays until a
		// source pick builds new ones.
		this.filteredToAccountBalances = this.toAccountBalances;
				
		RelativeLayout fromLayout = (RelativeLayout) findViewById(R.id.transfer_from);
		fromLayout.setOnClickListener(new TransferFromAccountClickListener(this));

		RelativeLayout toLayout = (RelativeLayout) findViewById(R.id.transfer_to);
		toLayout.setOnClickListener(new TransferToAccountClickListener(this));

		fromAccountView = (TextView) findViewById(R.id.transfer_from_account);
		fromAccountView.requestFocus();
		
		toAccountView = (TextView) findViewById(R.id.transfer_to_account);
		toAccountView.requestFocus();
		
		this.fromBalanceView = (TextView) findViewById(R.id.transfer_from_balance_value);
		this.toBalanceView = (TextView) findViewById(R.id.transfer_to_balance_value);
		
		// The launch intent must carry this bundle; every later read of isEditTransfer, dueDate,
		// isRecurring and the edit fields goes through it.
		this.transferExtras = getIntent().getBundleExtra("transferBundle");
		fromEditLayout = (RelativeLayout) findViewById(R.id.transfer_from_edit);
		toEditLayout = (RelativeLayout) findViewById(R.id.transfer_to_edit);
		
		frequencyLayout = (RelativeLayout) findViewById(R.id.frequency_layout);
		frequencySeparator = (LinearLayout) findViewById(R.id.frequency_separator);
		numberOfTransfersLayout = (RelativeLayout) findViewById(R.id.number_of_transfers_layout);
		numberOfTransfersSeparator = (LinearLayout) findViewById(R.id.number_of_transfers_separator);
		
		frequencyView = (TextView) findViewById(R.id.frequency);
		numberOfTransfersView = (TextView) findViewById(R.id.number_of_transfers);
		memoEditText = (EditText) findViewById(R.id.memo_transfers);
		amountEditText = (EditText) findViewById(R.id.transfer_amount);
		amountEditText.clearFocus();
		amountEditText.setOnKeyListener(this);
		
		transferButton = (Button) findViewById(R.id.transfer_button);
		transferButton.setOnClickListener(this);
		transferButton.setOnKeyListener(this);
		
		transferDateView = (TextView) findViewById(R.id.transfer_on);
		transferDateView.requestFocus();
		memoEditText.clearFocus();

		if(this.transferExtras.getBoolean("isEditTransfer"))
		{
			this.getSupportActionBar().setTitle(getString(R.string.title_edit_transfer));
			// Edit mode uses its own frequency list, so frequencyIndex results refer to this
			// array.
			this.frequencies = this.getResources().getStringArray(R.array.frequency_list_edit_payment);

			fromLayout.setVisibility(View.GONE);
			toLayout.setVisibility(View.GONE);			
			fromEditLayout.setVisibility(View.VISIBLE);
			toEditLayout.setVisibility(View.VISIBLE);
			
			TextView fromAccount = (TextView) findViewById(R.id.transfer_from_account_edit),
					toAccount = (TextView) findViewById(R.id.transfer_to_account_edit);
			fromAccount.setText(this.transferExtras.getString("frmAcctNickName"));
			toAccount.setText(this.transferExtras.getString("toAcctNickName"));
			
			transferDateView.setText(this.transferExtras.getString("transferDate"));
			
			amountEditText.setText(this.transferExtras.getString("amount"));			
			frequencyView.setText(this.transferExtras.getString("frequency"));
			String memo = this.transferExtras.getString("memo");
			// Memos are cut to their first 32 characters for display; a 40-character memo keeps
			// characters 0 to 31.
			if(memo.length() > 32)
			{
				memo = memo.substring(0, 32); 
			}
			
			memoEditText.setText(memo);

			// Only recurring edits make the frequency row tappable and show the count row; a
			// non-recurring edit leaves these rows as the layout defines them.
			if(this.transferExtras.getBoolean("isRecurring"))
			{
				frequencyLayout.setVisibility(View.VISIBLE);
				frequencySeparator.setVisibility(View.VISIBLE);
				frequencyLayout.setOnClickListener(new EditFrequencyListClickListener(this));
				
				numberOfTransfersLayout.setVisibility(View.VISIBLE);
				numberOfTransfersSeparator.setVisibility(View.VISIBLE);
				
				numberOfTransfersView.setText(this.transferExtras.getString("noOfTransfers"));
			}
		}
		else
		{
			this.frequencies = this.getResources().getStringArray(R.array.transfer_frequency_list);
			fromLayout.setVisibility(View.VISIBLE);
			toLayout.setVisibility(View.VISIBLE);			
			fromEditLayout.setVisibility(View.GONE);
			toEditLayout.setVisibility(View.GONE);
			// A new transfer starts on the due date, which is also the earliest date
			// submitTransfer accepts.
			transferDateView.setText(this.transferExtras.getString("dueDate"));
			
			this.frequencies = this.getResources().getStringArray(R.array.transfer_frequency_list);						
			// The first frequency in the list is preselected, so the frequency label is filled
			// before any picking.
			frequencyView.setText(frequencies[0]);
			
			frequencyLayout.setVisibility(View.VISIBLE);
			frequencySeparator.setVisibility(View.VISIBLE);
			frequencyLayout.setOnClickListener(new NewFrequencyListClickListener(this));
		}

		//Need to show date picker dialog when user clicks on the transfer date field
		transferDateView.setOnTouchListener(new TransferDateTouchListener(this));

		//Show the iteration picker item dialog
		numberOfTransfersLayout.setOnClickListener(new NumberOfTransfersClickListener(this));
		
	} //onCreate

	/**
	 * Builds the transfer date picker for dialog id 4 from dateYear, dateMonth and dateDay; any
	 * other id gets null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 4 is the transfer date picker dialog.
		switch (id) 
		{
			case 4:
				return new DatePickerDialog(this, dateSetListener, dateYear, dateMonth, dateDay);
		}
		return null;
	}
	
	/**
	 * Consumes only the key-down of Enter, closing the soft keyboard; every other key, and the
	 * Enter key-up, return false so normal handling continues.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if(event.getAction() == KeyEvent.ACTION_DOWN)//check for keypress here
		{
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_ENTER:
				{
			    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			    	return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The framework calls this after onCreate, so fromAccounts and toAccounts are already rebuilt
	 * when the saved indices are applied. Each index is checked against the current list size
	 * before use.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		this.fromIndex = savedInstanceState.getInt("transferFrom");
		this.toIndex = savedInstanceState.getInt("transferTo");
		if(this.fromIndex != -1 && this.fromIndex < this.fromAccounts.size())
		{
			this.selectedAccount = (OrderItem) this.fromAccounts.get(this.fromIndex);
			String selectedBrand = this.selectedAccount.getAccountId(); 			
			fromAccountView.setText(this.selectedAccount.getNickName());
			this.fromBalanceView.setText(this.selectedAccount.getTransferFromBalance());

			// Same rebuild as a source pick in onActivityResult; a change to the filter rule has
			// to be made in both places.
			this.filteredToAccounts = new ArrayList();
			/*
			 * Filter the list of 'To account list' to exclude the user chosen account in 'From Account'				
			 */
			
			for(int i = 0; i < toAccounts.size(); i++)
			{
				this.selectedAccount = (OrderItem) toAccounts.get(i);
				if(!selectedBrand.equalsIgnoreCase(this.selectedAccount.getAccountId()))
				{
					this.filteredToAccounts.add(this.selectedAccount);
				}
			}
			
			this.filteredToAccountNames = new String[this.filteredToAccounts.size()];
			this.filteredToAccountBalances = new String[this.filteredToAccounts.size()];
			
			
			for(int i = 0; i < this.filteredToAccounts.size(); i++)
			{
				this.selectedAccount = (OrderItem) filteredToAccounts.get(i);
				this.filteredToAccountNames[i] = this.selectedAccount.getNickName();
				this.filteredToAccountBalances[i] = this.selectedAccount.getTransferToBalance();
			}
		}
		
		// Checked against the filtered list, which is still the unfiltered toAccounts if no source
		// index was restored.
		if(this.toIndex != -1 && this.toIndex < this.filteredToAccounts.size())
		{
			this.selectedAccount = (OrderItem) this.filteredToAccounts.get(this.toIndex);
			this.toAccountView.setText(this.selectedAccount.getNickName());
			this.toBalanceView.setText(this.selectedAccount.getTransferToBalance());
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the two account indices are saved here; frequencyIndex and noEndDate are not.
		savedInstanceState.putInt("transferFrom", this.fromIndex);
		savedInstanceState.putInt("transferTo", this.toIndex);
		super.onSaveInstanceState(savedInstanceState);
	}
}
