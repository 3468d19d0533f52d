/*
 * Shows the confirmation after a payment is created or changed, filling each label from intent
 * extras. The "isEditPayment" extra picks the title and analytics state and hides the balance row
 * for edits, while the "frequency" extra decides which frequency and count rows stay visible. Back
 * is swallowed so the screen is only left through the new-payment button, which starts an
 * account-list load.
 */
package com.qualazo.androidapp.activity.payments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.callback.PairSender;

public class PaymentApprovedActivity extends BBTBaseActivity implements View.OnClickListener {

	private Button makeNewPaymentButton;
	
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.payment_approved);
        
        Intent intent = getIntent();
        
        // A missing extra counts as an edit, so the changed-payment title shows and the balance is
        // hidden.
        boolean isEdit = intent.getBooleanExtra("isEditPayment", true);
        
        if (isEdit) {
            getSupportActionBar().setTitle(getString(R.string.title_payment_changed));
            BBTApplication.trackState("Edit Payments Confirmation", "Bill Pay", "Bill Pay Transactions", "Edit Payments", "", "");
        } else {
            getSupportActionBar().setTitle(getString(R.string.title_payment_approved));
            BBTApplication.trackState("Pay Bill Confirm", "Bill Pay", "Bill Pay Transactions", "Bill Pay Transfers", "event4", "Transaction Completes");
        }
        
        TextView payeeNameText = (TextView) findViewById(R.id.payee_name_approved);
        payeeNameText.setText(intent.getStringExtra("payeeName")); 
        
        TextView accountNameText = (TextView) findViewById(R.id.account_name_approved);
        accountNameText.setText(intent.getStringExtra("accountNickName")); 
        
        TextView accountBalanceLabelText = (TextView) findViewById(R.id.account_balance_label_approved);
        TextView accountBalanceText = (TextView) findViewById(R.id.account_balance_approved);
        accountBalanceText.setText(intent.getStringExtra("availableBalanceDisp")); 
        
        TextView paymentAmountText = (TextView) findViewById(R.id.payment_amount_approved);
        // The amount extra is shown with a "$" prefix, for example "25.00" becomes "$25.00".
        paymentAmountText.setText(new StringBuilder().append("$")
                .append(intent.getStringExtra("amount")).toString()); 
       
        TextView dueOnText = (TextView) findViewById(R.id.due_on_approved);
        dueOnText.setText(intent.getStringExtra("dueDate"));
        
        View frequencySeparator = findViewById(R.id.frequency_separator);
        TextView frequencyLabelText = (TextView) findViewById(R.id.frequency_label);
        TextView frequencyText = (TextView) findViewById(R.id.frequency);
        
        frequencyText.setText(intent.getStringExtra("frequency"));
        
        View numberOfPaymentsSeparator = findViewById(R.id.number_of_payments_separator);
        TextView numberOfPaymentsLabelText = (TextView) findViewById(R.id.number_of_payments_label);
        TextView numberOfPaymentsText = (TextView) findViewById(R.id.number_of_payments);
        numberOfPaymentsText.setText(intent.getStringExtra("remainingPayment"));     
        
        // The extra must be non-null; an empty frequency hides both the frequency and count rows,
        // and "Single Payment" in any case hides only the count row.
        String frequency = intent.getStringExtra("frequency");
		if (frequency.equalsIgnoreCase("")){
    		frequencySeparator.setVisibility(View.GONE);
    		frequencyLabelText.setVisibility(View.GONE);
    		frequencyText.setVisibility(View.GONE);
    		numberOfPaymentsSeparator.setVisibility(View.GONE);
    		numberOfPaymentsLabelText.setVisibility(View.GONE);
    		numberOfPaymentsText.setVisibility(View.GONE);
	}
	else if (frequency.equalsIgnoreCase("Single Payment")){
    		numberOfPaymentsSeparator.setVisibility(View.GONE);
    		numberOfPaymentsLabelText.setVisibility(View.GONE);
    		numberOfPaymentsText.setVisibility(View.GONE);
		}
        TextView memoText = (TextView) findViewById(R.id.memo_approved);
        memoText.setText(intent.getStringExtra("memo"));
        
        // Edits hide the balance, which is only meaningful for new payments.
        if (isEdit) {
        	accountBalanceLabelText.setVisibility(View.GONE);
        	accountBalanceText.setVisibility(View.GONE);
        }
        makeNewPaymentButton = (Button) findViewById(R.id.make_new_payment_button);
        makeNewPaymentButton.setOnClickListener(this); 

    } 
    
    /**
     * Left empty so Back does not close the confirmation.
     */
    @Override
    public void onBackPressed() {
     //do nothing
    }

	public void onClick(View v) {
		if(v == makeNewPaymentButton){
			// Starts loading accounts with the "getAccListForPayment" request type and an empty
			// last argument.
			PairSender accountListLoader = AccountListLoader.getInstance();
            accountListLoader.loadAccounts(this, "getAccListForPayment", "");
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // On API level 4 and below the framework does not call onBackPressed, so the first Back
        // press is routed there by hand to keep it swallowed; repeats and other keys take the
        // default path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        {
            this.onBackPressed();
            return true;
        } 
        else 
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
