/*
 * Drives the bill-payment form for both a new payment and an edit of an existing one, choosing
 * which rows to show from the "isEditPayment" flag in the intent's "paymentBundle", which every
 * method here reads. Picker results come back through onActivityResult under request codes 100
 * (payee), 101 (account), 500 (frequency) and 501 (payment count), which store list indexes and
 * fill the labels. The payment button runs submitPayment, which checks date, amount, frequency and
 * count in that order and either hands a filled BookInfo to the StateCallback from
 * PaymentSubmitter or shows an error dialog. Chosen indexes, the no-end-date flag, the count text
 * and the date are carried across recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.qualazo.androidapp.activity.payments;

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
import com.qualazo.androidapp.callback.StateCallback;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.backend.request.PayeeListLoader;
import com.qualazo.androidapp.backend.request.PaymentSubmitter;
import com.qualazo.androidapp.dialog.CurrencyFormatter;
import com.qualazo.androidapp.model.Attribute;
import com.qualazo.androidapp.model.BookInfo;
import com.qualazo.androidapp.model.OrderItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PaymentActivity extends BBTBaseActivity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Id that onCreateDialog answers with a date picker opened at the year, month and day fields.
     */
    static final int DATE_DIALOG = 3;
    private Bundle paymentBundle;
    private EditText amountField;
    private EditText memoField;
    /**
     * Copied from the chosen payee and sent with new payments only; edits take it from the bundle
     * instead.
     */
    private String daysToPay;

    TextView payeeNameView;
    TextView accountNameView;
    TextView balanceView;
    TextView sendOnDateView;
    private TextView frequencyView;
    private TextView numberOfPaymentsView;

    private RelativeLayout numberOfPaymentsLayout;
    private LinearLayout numberOfPaymentsSeparator;
	
	private Button paymentButton;
    private Button closeButton;
	
    String payeeName;
    String payeeId;  
    /**
     * The three indexes stay -1 until a picker returns, and onRestoreInstanceState skips the list
     * lookup while one is still -1.
     */
    private int payeeIndex = -1;
    private int accountIndex = -1;
    private int frequencyIndex = -1;
    /**
     * Set from request 501 and saved, so a restored screen can show the no-end-date label again
     * instead of a count.
     */
    private boolean noEndDate = false;

    int day, month, year;
    
    /**
     * Shared list held by AccountListLoader; accountIndex from request 101 indexes into it, and
     * accountNames and accountBalances are filled in the same order, so position i in each refers
     * to the same account.
     */
    private ArrayList accounts;
    private OrderItem account;
    String[] accountNames;
    String[] accountBalances;

    private String[] frequencyOptions;

    /**
     * Receives the day picked in the dialog built by onCreateDialog.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new PaymentDateSetListener(this);


    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        int accountCount = 0;
        
		// A null or empty list leaves accountCount at 0, so both arrays are created empty and the
		// loop does not run.
		accounts = AccountListLoader.accountList;
        if(accounts != null && accounts.size() != 0) {
        	accountCount = accounts.size();
        }
        
        accountNames = new String[accountCount];
        accountBalances = new String[accountCount];
        for(int i = 0; i < accountCount; i++) {
            // The account field is reused as the loop variable and ends holding the last account.
            account = (OrderItem)accounts.get(i);
    		accountNames[i] = account.getNickName();
			accountBalances[i] = account.getAvailableBalanceShow();
        }
		
		// Every later step reads this bundle, so the activity must be started with the
		// "paymentBundle" extra.
		paymentBundle = getIntent().getBundleExtra("paymentBundle");
		
        final RelativeLayout payeeLayout = (RelativeLayout) this.findViewById(R.id.payee_layout);
        final RelativeLayout accountLayout = (RelativeLayout) this.findViewById(R.id.account_layout);

        final LinearLayout payeeBillpaySeparator = (LinearLayout) findViewById(R.id.payee_billpay_separator);
        final LinearLayout amountBillpaySeparator = (LinearLayout) findViewById(R.id.amount_billpay_separator);
        final RelativeLayout frequencyLayout = (RelativeLayout) this.findViewById(R.id.frequency_layout);
        final LinearLayout frequencySeparator = (LinearLayout) this.findViewById(R.id.frequency_separator);

        final LinearLayout paymentPayeeLayout = (LinearLayout) this.findViewById(R.id.payment_payee_layout);
        final LinearLayout paymentAccountLayout = (LinearLayout) this.findViewById(R.id.payment_account_layout);
        final LinearLayout payeeSeparator = (LinearLayout) this.findViewById(R.id.payee_separator);
        final LinearLayout accountSeparator = (LinearLayout) this.findViewById(R.id.account_separator);
        
        numberOfPaymentsLayout = (RelativeLayout) findViewById(R.id.number_of_payments_layout);
        numberOfPaymentsSeparator = (LinearLayout) findViewById(R.id.number_of_payments_separator);
        
        sendOnDateView = (TextView)findViewById(R.id.sendon_date_payment);
        // The bundle's "sendOnDate" is also the earliest date submitPayment accepts, because it is
        // parsed again there as the lower bound.
        sendOnDateView.setText(paymentBundle.getString("sendOnDate"));
        sendOnDateView.requestFocus();

        amountField = (EditText) findViewById(R.id.payment_amount_payment); 
        amountField.clearFocus();
        frequencyView = (TextView) findViewById(R.id.frequency);
        numberOfPaymentsView = (TextView) findViewById(R.id.number_of_payments);
        memoField = (EditText) findViewById(R.id.memo_payment); 
        memoField.clearFocus();
        amountField.setOnKeyListener(this);
        // Edit mode hides the payee and account pickers and shows read-only rows filled from the
        // bundle, so payee and account cannot change.
        if(paymentBundle.getBoolean("isEditPayment")){   
        	BBTApplication.trackState("Make or Edit Payments", "Bill Pay", "Bill Pay Transactions", "Edit Payments", "", "");
        	frequencyOptions = getResources().getStringArray(R.array.frequency_list_edit_payment);
	        payeeLayout.setVisibility(View.GONE);
	        accountLayout.setVisibility(View.GONE);
	        payeeBillpaySeparator.setVisibility(View.GONE);
	        amountBillpaySeparator.setVisibility(View.GONE);

	        payeeNameView = (TextView) findViewById(R.id.payment_payee_name); 
	        accountNameView = (TextView) findViewById(R.id.payment_account_name); 
	        
            payeeNameView.setText(paymentBundle.getString("payeeNickName"));
            accountNameView.setText(paymentBundle.getString("accountNickName"));
            sendOnDateView.setText(paymentBundle.getString("dueDate"));
            amountField.setText(paymentBundle.getString("amount"));

            frequencyView.setText(paymentBundle.getString("frequency"));
            String memo = paymentBundle.getString("memo");
            // The memo is cut to its first 32 characters, so a 40-character memo keeps characters
            // 0 to 31; the bundle must hold a non-null "memo" or length() throws.
            if (memo.length() > 32) {
            	memo = memo.substring(0, 32);
            }
            memoField.setText(memo);
        	// Only recurring edits get the frequency and remaining-payment rows; a non-recurring
        	// edit submits with empty frequency and count.
        	if(paymentBundle.getBoolean("isRecurring")){
	        	frequencyLayout.setVisibility(View.VISIBLE);
	            frequencySeparator.setVisibility(View.VISIBLE); 
	            frequencyLayout.setOnClickListener(new PaymentEditFrequencyClickListener(this));
	            numberOfPaymentsLayout.setVisibility(View.VISIBLE);
	            numberOfPaymentsSeparator.setVisibility(View.VISIBLE);
	        	numberOfPaymentsView.setText(paymentBundle.getString("remainingPayment"));
            }
        }
        else{
            // New-payment mode hides the read-only rows and wires the payee, account and frequency
            // pickers.
            BBTApplication.trackState("Pay Bill Details", "Bill Pay", "Bill Pay Transactions", "Bill Pay Transfers", "event24", "Transaction Starts");
        	frequencyOptions = getResources().getStringArray(R.array.frequency_list);
	        paymentPayeeLayout.setVisibility(View.GONE);
	        paymentAccountLayout.setVisibility(View.GONE);
	        payeeSeparator.setVisibility(View.GONE);
	        accountSeparator.setVisibility(View.GONE);

	        payeeNameView = (TextView) findViewById(R.id.payee_name);
	        accountNameView = (TextView) findViewById(R.id.account_name);
	        balanceView = (TextView) findViewById(R.id.balance_value);

            payeeLayout.setOnClickListener(new PaymentPayeeClickListener(this));
            accountLayout.setOnClickListener(new PaymentAccountClickListener(this));

            sendOnDateView.setText(paymentBundle.getString("sendOnDate"));

	        // The first option is shown by default while frequencyIndex stays -1, so a restore
	        // without a picked frequency keeps this label.
	        frequencyView.setText(frequencyOptions[0]);
	        frequencyLayout.setVisibility(View.VISIBLE);
            frequencySeparator.setVisibility(View.VISIBLE);	        
            frequencyLayout.setOnClickListener(new PaymentAddFrequencyClickListener(this));
        }
        sendOnDateView.setOnTouchListener(new PaymentDateTouchListener(this));

        // Attached in both modes; the row is only reachable when it has been made visible.
        numberOfPaymentsLayout.setOnClickListener(new PaymentNumberOfPaymentClickListener(this));

		paymentButton = (Button) findViewById(R.id.payment_button);
		paymentButton.setOnClickListener(this);
		paymentButton.setOnKeyListener(this);        
  
    }   
    
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) { 
		// Cancelled pickers change nothing; each request code updates only its own field.
		if (resultCode == RESULT_OK) { 
			if(requestCode == 100)
			{
				// A missing "index" extra falls back to 0, the first payee; payeeIndex positions
				// PayeeListLoader.payees.
				payeeIndex = data.getIntExtra("index", 0);
				Attribute payee = (Attribute)PayeeListLoader.payees.get(payeeIndex);
				payeeId = payee.getPayeeId();
				payeeName = payee.getPayeeNickName();
				daysToPay = payee.getDaysToPay();
				payeeNameView.setText(payeeName);								
			}
	        else if(requestCode == 101)
			{
				accountIndex = data.getIntExtra("index", 0);				
				OrderItem selectedAccount = (OrderItem)accounts.get(accountIndex);
				accountNameView.setText(selectedAccount.getNickName());
				balanceView.setText(selectedAccount.getAvailableBalanceShow());
			}
			else if(requestCode == 500)
			{
				frequencyIndex = data.getIntExtra("index", 0);				
				frequencyView.setText(frequencyOptions[frequencyIndex]);
				// Compared ignoring case; a single payment hides the count row, and any other
				// frequency shows it empty so a count must be picked again.
				if(frequencyView.getText().toString().equalsIgnoreCase("Single Payment")){					
			  		numberOfPaymentsLayout.setVisibility(View.GONE);
			  		numberOfPaymentsSeparator.setVisibility(View.GONE);
				}
				else{
			  		numberOfPaymentsLayout.setVisibility(View.VISIBLE);
			  		numberOfPaymentsSeparator.setVisibility(View.VISIBLE);
			  		numberOfPaymentsView.setText("");
				}				
			}
			else if(requestCode == 501)
			{
				// When the extra is absent the flag defaults to true, which shows the no-end-date
				// label.
				noEndDate = data.getBooleanExtra("isNoEndDate", true);
				if (noEndDate){
					numberOfPaymentsView.setText(getString(R.string.no_end_date));
				}
				else {
					numberOfPaymentsView.setText(data.getCharSequenceExtra("noOfPaymentValue"));
				}
			}
		} 
		super.onActivityResult(requestCode, resultCode, data); 
	}			


	public void onClick(View v) {
        //hide keyboard
        InputMethodManager inMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
        // The keyboard is hidden for every click before the button is checked.
        inMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == paymentButton) {
            // Edits build the account from bundle values rather than from the account list, since
            // no account is picked in edit mode.
            if (paymentBundle.getBoolean("isEditPayment")) {
                OrderItem order = new OrderItem();                
                order.setNickName(paymentBundle.getString("accountNickName"));
                order.setAccountId(paymentBundle.getString("accountId"));
                order.setAvailableBalanceShow(paymentBundle.getString("availableBalanceDisp"));
                submitPayment(order, true);
                
            } else {
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setPositiveButton(getString(R.string.ok_button),new PaymentDialogCancelListener(this));
	            // Payee is checked before account, so with both empty only the payee message
	            // shows.
	            if(payeeNameView.getText().toString().equalsIgnoreCase("")){
                    builder.setMessage(getString(R.string.payment_select_payee_info)); 
                    builder.show();
	            }
	            else if(accountNameView.getText().toString().equalsIgnoreCase("")){
                    builder.setMessage(getString(R.string.payment_select_account_info)); 
                    builder.show();
	            }
	            else{
                    // The list entry at accountIndex is used as the paying account and supplies
                    // the available balance sent in submitPayment.
                    OrderItem order = (OrderItem)accounts.get(accountIndex);
                    submitPayment(order, false);
	            }
            }         
        }
		else if(v == closeButton){
			finish();
		}
	}
	
	private void submitPayment(OrderItem order, boolean isEdit) {
		// Every branch that passes validation calls checkPayment on this same callback with the
		// filled book.
		final StateCallback stateCallback = PaymentSubmitter.getInstance();
		//Error dialog
        AlertDialog.Builder errorDialog = new AlertDialog.Builder(PaymentActivity.this);
        // One builder serves every validation failure below; each branch sets its own message
        // before show().
        errorDialog.setPositiveButton(getString(R.string.ok_button), new PaymentOtherDialogCancelListener(PaymentActivity.this));
	    BookInfo book = new BookInfo();
        // Edits reuse the stored payee and payment identity from the bundle; new payments use the
        // picked payee and empty payment and recurrence ids.
        if(paymentBundle.getBoolean("isEditPayment")){
            book.setPayeeNickName(paymentBundle.getString("payeeNickName"));
            book.setPayeeId(paymentBundle.getString("payeeId"));
            book.setPaymentId(paymentBundle.getString("paymentId"));
            book.setDaysToPay(paymentBundle.getString("daysToPay"));
            book.setRecurrRefId(paymentBundle.getString("recurrrefID"));
        }else{
            book.setPayeeNickName(payeeName);
    		book.setPayeeId(payeeId);
    		book.setPaymentId("");
            //Setting the number of days to pay before submitting the request.
    		book.setDaysToPay(daysToPay);
            book.setRecurrRefId("");            
        }
        try {
            // Both the chosen date and the bundle's starting date are parsed with the same
            // MM/dd/yyyy pattern, so the comparison below is by whole days.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(formatter.parse((sendOnDateView.getText().toString())));
            final Date dueDate = calendar.getTime();
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(formatter.parse((paymentBundle.getString("sendOnDate"))));
            final Date currentDate = currentCalendar.getTime();
            book.setAccountNickName(order.getNickName());
            book.setAccountId(order.getAccountId());
            book.setMemo(memoField.getText().toString());
            book.setEditPayment(isEdit);
            if(!isEdit) {
            	book.setAvailableBalance(order.getAvailableBalanceShow());
            }
            
            // The chosen date may equal the starting date but not be earlier; the date is then
            // reformatted with the same pattern before sending.
            if (dueDate.getTime() >= currentDate.getTime()) {
                book.setDueDate(formatter.format(dueDate));
                String amount = amountField.getText().toString();
                // An empty amount field stops submission here.
                if(amount.equalsIgnoreCase("")){
                    errorDialog.setMessage(getString(R.string.payment_amount_empty_info));
                    errorDialog.show();	            	
                }
                else {
                    // The code treats "0.00" as a zero amount and "-1" as an unreadable one; both
                    // are rejected in the else branch below.
                    String roundedAmount = CurrencyFormatter.roundToCents(amount);
                    if(!roundedAmount.equalsIgnoreCase("0.00") && !roundedAmount.equalsIgnoreCase("-1"))
                    {
                        // Amounts above 100000 are rejected, so "100000.00" passes while
                        // "100000.01" does not.
                        if(Double.parseDouble(roundedAmount) > 100000){
                            errorDialog.setMessage(getString(R.string.amount_too_large_info));
                            errorDialog.show();
                        }                        
                        else {
                            book.setAmount(roundedAmount);
                            // Frequency and count are checked for new payments and for recurring
                            // edits; a non-recurring edit goes straight to the else branch with
                            // empty values.
                            if (!paymentBundle.getBoolean("isEditPayment")
                                    || paymentBundle.getBoolean("isRecurring")) {

                                String frequency = frequencyView.getText().toString();
                                if(frequency.equalsIgnoreCase("")){
                                    errorDialog.setMessage(getString(R.string.payment_frequency_empty_info));
                                    errorDialog.show();
                                }
                                else{
                                	book.setFrequency(frequency);
                                    // Any frequency other than "Single Payment", in any case, is
                                    // treated as recurring and needs a count.
                                    if (!frequency.equalsIgnoreCase("Single Payment")) {
                                    	//Setting sponsored true for recurring transactions.
                                    	book.setRecurring(true);
                                        String numberOfPayments = numberOfPaymentsView.getText().toString();
                                        if(numberOfPayments.equalsIgnoreCase("")){
                                            errorDialog.setMessage(getString(R.string.payment_number_of_payments_empty_info));	            		                	            		
                                            errorDialog.show();
                                        }
                                        else if (numberOfPayments.equalsIgnoreCase("No End Date") ||
                                        		numberOfPayments.equalsIgnoreCase("No End")){
                                            book.setRemainingPayment("No End");
                                		    stateCallback.checkPayment(book, PaymentActivity.this);
                                		}
                	            		else{
                                            book.setRemainingPayment(numberOfPayments);
                	            			stateCallback.checkPayment(book, PaymentActivity.this);
                	            		}
                	            	}
                                    else{
                	            		//Setting sponsored false for single payments.
                                    	book.setRecurring(false);
                                        book.setRemainingPayment("");
                	            		stateCallback.checkPayment(book, PaymentActivity.this);
                	            		
                	            	}
                                }                            	
                            }
                            else {
                                book.setFrequency("");
                                book.setRemainingPayment("");
                            	stateCallback.checkPayment(book, PaymentActivity.this);
                            }            				
		        		}            		
		        	}
                    else{
                        if(roundedAmount.equalsIgnoreCase("0.00")){
		                	errorDialog.setMessage(getString(R.string.invalid_amount_zero_info));
				            errorDialog.show();
		                }
                        else{
		    	        	errorDialog.setMessage(getString(R.string.invalid_amount_info));
				            errorDialog.show();
    	                }
	                }
	            }            		            		
        	}
            else{
                errorDialog.setMessage(getString(R.string.payment_date_invalid_info));
                errorDialog.show();
            }	            	
        } catch (ParseException e) {		 
            errorDialog.setMessage(getString(R.string.invalid_date_selection_info));
            errorDialog.show();
        } catch (Exception e) {
            errorDialog.setMessage(getString(R.string.general_error_info));
            errorDialog.show();
        }		
	}
	
    protected Dialog onCreateDialog(int id) {
        // Ids other than DATE_DIALOG return null.
        switch (id) {
          case DATE_DIALOG:
              return new DatePickerDialog(this,
                  dateSetListener,
                    year, month, day);
        }
        return null;
    }

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean returnValue = false;
		
		// Enter on key-down hides the keyboard and consumes the event; all other keys return false
		// and pass through.
		if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
	        //hide keyboard
	        InputMethodManager inMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
	        inMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
	        returnValue = true;
		}
		return returnValue;
    }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		// These keys hold list indexes, not payee or account ids, matching what
		// onSaveInstanceState writes.
		payeeIndex = savedState.getInt("payeeId");
		accountIndex = savedState.getInt("accountId");
		frequencyIndex = savedState.getInt("frequencyId");
		noEndDate = savedState.getBoolean("isNoEndDate");
        sendOnDateView.setText(savedState.getString("sendOnDate"));
		
		// Both a chosen index and a loaded payee list are needed before looking up the payee.
		if(payeeIndex != -1 && PayeeListLoader.payees != null)
		{
			Attribute payee = (Attribute)PayeeListLoader.payees.get(payeeIndex);
			payeeId = payee.getPayeeId();
			payeeName = payee.getPayeeNickName();	
			daysToPay = payee.getDaysToPay();
			payeeNameView.setText(payeeName);								
		}
		if(accountIndex != -1 && accounts != null)
		{
			OrderItem selectedAccount = (OrderItem)accounts.get(accountIndex);
			accountNameView.setText(selectedAccount.getNickName());
			balanceView.setText(selectedAccount.getAvailableBalanceShow());
		}
		// This block clears the count text for recurring frequencies, so it must run before the
		// count is restored below or the saved count would be lost.
		if(frequencyIndex != -1)
		{
			frequencyView.setText(frequencyOptions[frequencyIndex]);
			if(frequencyView.getText().toString().equalsIgnoreCase("Single Payment")){					
		  		numberOfPaymentsLayout.setVisibility(View.GONE);
		  		numberOfPaymentsSeparator.setVisibility(View.GONE);
			}
			else{
		  		numberOfPaymentsLayout.setVisibility(View.VISIBLE);
		  		numberOfPaymentsSeparator.setVisibility(View.VISIBLE);
		  		numberOfPaymentsView.setText("");
			}				
		}
		// The saved count text is put back unless no end date was chosen.
		if (noEndDate){
			numberOfPaymentsView.setText(getString(R.string.no_end_date));
		}
		else {
			numberOfPaymentsView.setText(savedState.getString("noOfPayment"));
		}
		
		super.onRestoreInstanceState(savedState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Indexes are saved rather than names, so restore reads names back from the shared lists.
		outState.putInt("payeeId", payeeIndex);
		outState.putInt("accountId", accountIndex);
		outState.putInt("frequencyId", frequencyIndex);
		outState.putBoolean("isNoEndDate", noEndDate);
		outState.putString("noOfPayment", numberOfPaymentsView.getText().toString());
        outState.putString("sendOnDate", sendOnDateView.getText().toString());
		
		super.onSaveInstanceState(outState);
	}	
}
