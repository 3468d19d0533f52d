/*
 * Builds the account details screen once, in onCreate, from a bundle passed in the starting intent
 * under "accountDetailsBundle". Flags and the account type in that bundle decide which sections
 * show: available balance, extra label/value rows, a HELOC total-balance row with disclosure, a
 * mortgage block for type MLA, linked-account and auto-move sections, transaction buttons and
 * check card controls. Listeners are built with this activity plus the views or bundle they need.
 * The three package-private fields keep the type, nickname and id after onCreate.
 */
package com.qualazo.androidapp.activity.accounts;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;

import java.util.ArrayList;

/**
 * View class of Account Details screen.
 * Besides, showing current & available balance of account, it displays account specific details
 * like linked account, escrow balance of loan accounts, etc.(if applicable)
 * There are some other things that user can do from this screen as follows - 
 * 1. View recent transactions of account
 * 2. View/search all transactions of account
 * 3. Set auto move account for investment & SSF accounts (if available) 
 */
public class AccountDetailsActivity extends BBTBaseActivity implements
	View.OnClickListener {

	/**
	 * onClick finishes the activity only when the clicked view is this exact button instance.
	 */
	private Button closeButton;
	/**
	 * Account type code from the bundle, compared in onCreate against "MLA", "INV" and "SSF". It
	 * is package-private, so it is visible to other classes in this package.
	 */
	String accountType;
	String accountNickName;
	/**
	 * Set from the bundle's "accountId" after the mortgage section is filled.
	 */
	String accountId;
	/**
	 * Default constructor
	 * 
	 */
    public AccountDetailsActivity() {

	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.account_details);
		
		BBTApplication.trackState("Account Details","Account Information","Account Transactions","Account Information","","");
		
		TextView txtSummaryDate = (TextView)findViewById(R.id.summary_date);
		TextView txtNickname = (TextView)findViewById(R.id.nick_name);
		
		TextView txtCurrBalKey = (TextView)findViewById(R.id.current_balance_key);     
		TextView txtCurrBalValue = (TextView)findViewById(R.id.current_balance_value);    
		
		TextView txtAvailBalKey = (TextView)findViewById(R.id.available_balance_key);    
		TextView txtAvailBalValue = (TextView)findViewById(R.id.available_balance_value);	    
		
		// The starting intent must carry this bundle; if it is null, the next call throws
		// NullPointerException.
		Bundle accountDetailsBundle = this.getIntent()
		                             .getBundleExtra("accountDetailsBundle");
		
		// "asOfDate" must be non-null. An empty value hides the date line; otherwise the line
		// reads the balance_as_of_date string, a space, then the date.
		if(accountDetailsBundle.getString("asOfDate").equalsIgnoreCase("")){
			txtSummaryDate.setVisibility(View.GONE);
		} else {
			String asOfDate = getString(R.string.balance_as_of_date) + " " + accountDetailsBundle.getString("asOfDate");
			txtSummaryDate.setText(asOfDate);
		}		                             

		txtNickname.setText(accountDetailsBundle
                            	.getString("accountNickName"));
		// The nickname is shown and also kept in a field for later use.
		accountNickName = accountDetailsBundle
                .getString("accountNickName");
		
		
		accountType = accountDetailsBundle
                .getString("accountType");
		
		// Balance labels and amounts arrive as ready-made strings and are shown without any
		// formatting here.
		txtCurrBalKey.setText(accountDetailsBundle.getString("currBalKey"));     
		txtCurrBalValue.setText(accountDetailsBundle.getString("currBalValue"));    
		
		txtAvailBalKey.setText(accountDetailsBundle.getString("availBalKey"));    
		txtAvailBalValue.setText(accountDetailsBundle.getString("availBalValue"));
		
		// Bundle.getBoolean returns false for a missing key, so an absent flag hides both
		// available balance views.
		if(!accountDetailsBundle.getBoolean("isAvailableBalanceShow")){
			txtAvailBalKey.setVisibility(View.GONE);
			txtAvailBalValue.setVisibility(View.GONE);
		}
		
		// This variable is reused: first for each label's params, then for each row's params, and
		// later for the HELOC row.
		RelativeLayout.LayoutParams relativeParam;
		LinearLayout infoLayout = (LinearLayout)
				findViewById(R.id.additional_info);
		
		if(accountDetailsBundle.getBoolean("additionalInfoAvailable")){
			
			ArrayList<String> infoLabelList = accountDetailsBundle.getStringArrayList("additionalInfoLabel");
			ArrayList<String> infoValueList = accountDetailsBundle.getStringArrayList("additionalInfoValue");
			
			// Rows come from two parallel lists, pairing label i with value i. The value list must
			// be at least as long as the label list or get throws IndexOutOfBoundsException. For
			// example, two labels give two rows, each with the label at left and its value on the
			// right.
			if (infoLabelList.size() > 0){
				
				for(int ctr = 0; ctr < infoLabelList.size(); ctr ++){
					TextView txtViewLabel = new TextView(this);
					TextView txtViewValue = new TextView(this);
					
					// With no rule added, the label sits at the row's top-left by default.
					relativeParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					RelativeLayout.LayoutParams valueParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// ALIGN_PARENT_RIGHT pins the value to the right edge of the full-width row,
					// across from its label.
					valueParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					
					txtViewLabel.setText(infoLabelList.get(ctr));
					txtViewLabel.setTextSize(14);
					txtViewLabel.setTextColor(Color.BLACK);
					txtViewLabel.setLayoutParams(relativeParam);
					
					txtViewValue.setText(infoValueList.get(ctr));
					txtViewValue.setTextSize(14);
					txtViewValue.setTextColor(Color.BLACK);
					txtViewValue.setLayoutParams(valueParam);
					
					
					RelativeLayout infoListItemLayout = new RelativeLayout(this);
					
					// Reassigning replaces the variable only; the label keeps the params object it
					// was already given.
					relativeParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					infoListItemLayout.setLayoutParams(relativeParam);
					infoListItemLayout.addView(txtViewLabel);
					infoListItemLayout.addView(txtViewValue);
					
					// Rows are appended to the info layout in list order.
					infoLayout.addView(infoListItemLayout);
				}
			}
		}
		
		// for a HELOC account, show the total balance  
		 if(accountDetailsBundle.getBoolean("isHelocAccount")){
			  
			  // Builds a row shaped like the info rows, so the total balance lines up with them.
			  TextView txtViewLabel = new TextView(this);
			  TextView txtViewValue = new TextView(this);
			  
			  RelativeLayout.LayoutParams labelParam = 
			   new RelativeLayout.LayoutParams(
			     RelativeLayout.LayoutParams.WRAP_CONTENT,
			           RelativeLayout.LayoutParams.WRAP_CONTENT);
			  
			  RelativeLayout.LayoutParams valueParam = 
			   new RelativeLayout.LayoutParams(
			     RelativeLayout.LayoutParams.WRAP_CONTENT,
			           RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			  
			  valueParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			  
			  // the total balance key is shown underlined in blue
			  String sTotalBalKey =  accountDetailsBundle.getString("totalBalKey");
			  SpannableString content = new SpannableString(sTotalBalKey);
			  content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

			  txtViewLabel.setText(content);
			  txtViewLabel.setTextSize(14);
			  txtViewLabel.setTextColor(Color.BLUE);
			  txtViewLabel.setLayoutParams(labelParam);
			  
			  txtViewValue.setText(accountDetailsBundle.getString("totalBalValue"));
			  txtViewValue.setTextSize(14);
			  txtViewValue.setTextColor(Color.BLACK);
			  txtViewValue.setLayoutParams(valueParam);
			  
			  
			  RelativeLayout totalBalListItemLayout = new RelativeLayout(this);
			  
			  relativeParam = 
			   new RelativeLayout.LayoutParams(
			     RelativeLayout.LayoutParams.MATCH_PARENT,
			     RelativeLayout.LayoutParams.WRAP_CONTENT);
			  totalBalListItemLayout.setLayoutParams(relativeParam);
			  totalBalListItemLayout.addView(txtViewLabel);
			  totalBalListItemLayout.addView(txtViewValue);
			  
			  // Added after any info rows, so the total balance row is always last in that layout.
			  infoLayout.addView(totalBalListItemLayout);
			  
			  LinearLayout helocAdditionalInfo = (LinearLayout)findViewById(R.id.heloc_additional_info);
			  TextView helocTextViewDisclosure = (TextView)findViewById(R.id.heloc_account_details_disclosure);
			  helocAdditionalInfo.setVisibility(View.VISIBLE);
			  // Linkify turns phone numbers in the disclosure text into tappable links.
			  Linkify.addLinks(helocTextViewDisclosure, Linkify.PHONE_NUMBERS);

			  // The underlined label acts as a link; its listener also gets the bundle.
			  TotalBalanceLinkListener linkListener = new TotalBalanceLinkListener(this, txtViewLabel, accountDetailsBundle);
			  txtViewLabel.setOnClickListener(linkListener);
		}
		
		LinearLayout taxAdditionalInfo = (LinearLayout)
				findViewById(R.id.mortgage_additional_info);

		
		// "accountType" must be non-null here. For any type other than MLA, the mortgage block
		// keeps whatever visibility the layout declares.
		if(accountDetailsBundle.getString("accountType").equalsIgnoreCase("MLA")){
			taxAdditionalInfo.setVisibility(View.VISIBLE);
			
			TextView loanOriginationDateValue = (TextView)
			findViewById(R.id.loan_origination_date_value);
			// Every mortgage value is a display string from the bundle and is set as-is, with no
			// parsing.
			loanOriginationDateValue.setText(accountDetailsBundle.getString("closingDate"));  
			
			TextView originalMaturityDateValue = (TextView)
			findViewById(R.id.original_maturity_date_value);
			originalMaturityDateValue.setText(accountDetailsBundle.getString("maturityDate"));
			
			TextView originalLoanAmountValue = (TextView)
			findViewById(R.id.original_loan_amount_value);
			originalLoanAmountValue.setText(accountDetailsBundle.getString("originalLoanAmountDisp"));
			
			TextView lastPaymentValue = (TextView)
			findViewById(R.id.last_payment_value);
			lastPaymentValue.setText(accountDetailsBundle.getString("lastPymtAmtDisp"));
			
			TextView lastPaymentDateValue = (TextView)
			findViewById(R.id.last_payment_date_value);
			lastPaymentDateValue.setText(accountDetailsBundle.getString("lastPymtDate"));
			
			TextView lateChargesValue = (TextView)
			findViewById(R.id.late_charges_value);
			lateChargesValue.setText(accountDetailsBundle.getString("lateFeeDueDisp"));
			
			TextView otherFeesValue = (TextView)
			findViewById(R.id.other_fees_value);
			otherFeesValue.setText(accountDetailsBundle.getString("otherFeesDisp"));
			
			TextView escrowAccountBalanceValue = (TextView)
			findViewById(R.id.escrow_account_balance_value);
			escrowAccountBalanceValue.setText(accountDetailsBundle.getString("escrowBalanceDisp"));
			
			TextView currentEscrowBalanceValue = (TextView)
			findViewById(R.id.current_escrow_balance_value);
			currentEscrowBalanceValue.setText(accountDetailsBundle.getString("escrowAmtDisp"));
			
			TextView nextPaymentDueValue = (TextView)
			findViewById(R.id.next_payment_due_value);
			nextPaymentDueValue.setText(accountDetailsBundle.getString("nextDueDate"));
			
			TextView principalAndInterestValue = (TextView)
			findViewById(R.id.principal_and_interest_value);
			principalAndInterestValue.setText(accountDetailsBundle.getString("principalandInterestAmtDisp"));
			
			TextView escrowAmountValue = (TextView)
			findViewById(R.id.escrow_amount_value);
			escrowAmountValue.setText(accountDetailsBundle.getString("escrowAmtDisp"));
			
			TextView optionalInsuranceValue = (TextView)
			findViewById(R.id.optional_insurance_value);
			optionalInsuranceValue.setText(accountDetailsBundle.getString("optionalInsuranceAmountDisp"));
			
			TextView totalPaymentDueValue = (TextView)
			findViewById(R.id.total_payment_due_value);
			totalPaymentDueValue.setText(accountDetailsBundle.getString("amountDueDisp"));
			
			TextView principalPaidValue = (TextView)
			findViewById(R.id.principal_paid_value);
			principalPaidValue.setText(accountDetailsBundle.getString("principalPaidYTDDisp"));
			
			TextView interestPaidValue = (TextView)
			findViewById(R.id.interest_paid_value);
			interestPaidValue.setText(accountDetailsBundle.getString("interestPaidYTDDisp"));
			
			TextView propertyTaxesValue = (TextView)
			findViewById(R.id.property_taxes_value);
			propertyTaxesValue.setText(accountDetailsBundle.getString("taxesPaidYTDDisp"));
			
			TextView hazardInsurancePaidValue = (TextView)
			findViewById(R.id.hazard_insurance_paid_value);
			hazardInsurancePaidValue.setText(accountDetailsBundle.getString("hazardInsPaidYTDDisp"));
			
			TextView txtViewMortgageDetailsDisclosure = (TextView)findViewById(R.id.mortgage_account_details_disclosure);
			// The mortgage disclosure gets the same phone-number linking as the HELOC one.
			Linkify.addLinks(txtViewMortgageDetailsDisclosure, Linkify.PHONE_NUMBERS);
		}
		
		accountId = accountDetailsBundle.getString("accountId");
		String lnkedAcctNickName = accountDetailsBundle.getString("lnkedAccountNick");
		boolean isAMALinked = accountDetailsBundle.getBoolean("isAMALinked");
		
		LinearLayout amaLinkLayout = 
				(LinearLayout)findViewById(R.id.ama_link_layout);
		
		TextView amaLinkedAccountTextView = 
				(TextView)findViewById(R.id.ama_linked_details);
		// The linked nickname is set whether or not a link exists; only the layout's visibility
		// depends on isAMALinked.
		amaLinkedAccountTextView.setText(lnkedAcctNickName);
		
		// When not linked, the layout keeps the visibility declared in XML.
		if(isAMALinked){
			amaLinkLayout.setVisibility(View.VISIBLE);
		}
		
		LinearLayout autoMoveLayout = 
				(LinearLayout)findViewById(R.id.ama_layout);
		
		// Auto-move shows only when the account is linked and its type is INV or SSF (case
		// ignored), and every other case hides it explicitly. For example, a linked INV account
		// shows it, while an unlinked SSF account does not.
		if(isAMALinked && 
				(accountDetailsBundle.getString("accountType").equalsIgnoreCase("INV") ||
				 accountDetailsBundle.getString("accountType").equalsIgnoreCase("SSF")))
		{
			autoMoveLayout.setVisibility(View.VISIBLE);
		}
		else{
			autoMoveLayout.setVisibility(View.GONE);
		}
		
		CheckBox amaInfoCheckButton = (CheckBox)findViewById(R.id.ama_info_check_button);
		CheckBox amaQuestionCheckButton = (CheckBox)findViewById(R.id.ama_question_check_button);
		
		TextView amaInfoView = (TextView)findViewById(R.id.ama_info);
		// The info text is the current-balance label, a space, then the ama_info string.
		amaInfoView.setText(accountDetailsBundle.getString("currBalKey") + " "+getString(R.string.ama_info));
		
		TextView amaQuestionInfoSSF = (TextView)findViewById(R.id.ama_question_info_ssf);
		TextView amaQuestionInfoSSFNo = (TextView)findViewById(R.id.ama_question_info_ssf_no);
		TextView amaQuestionInfoIS = (TextView)findViewById(R.id.ama_question_info_is);
		TextView amaQuestionInfoISNo = (TextView)findViewById(R.id.ama_question_info_is_no);
		
		RelativeLayout amaInfoCheck = (RelativeLayout)findViewById(R.id.ama_info_layout);
		RelativeLayout amaQuestionCheck = (RelativeLayout)findViewById(R.id.ama_question_layout);
        
		// The row and its checkbox get separate listeners. The row listener receives the checkbox,
		// and the checkbox's change listener receives the row and the info text.
		amaInfoCheck.setOnClickListener(new AmaInfoClickListener(this, amaInfoCheckButton));

		amaInfoCheckButton.setOnCheckedChangeListener(new AccountDetailsToggleListener(this, amaInfoCheck,amaInfoView));

		amaQuestionCheck.setOnClickListener(new AmaQuestionClickListener(this, amaQuestionCheckButton));
		
		amaQuestionInfoSSFNo.setOnClickListener(new SsfCallClickListener(this, amaQuestionInfoSSFNo));

		amaQuestionInfoISNo.setOnClickListener(new IsCallClickListener(this, amaQuestionInfoSSFNo));
		
		// The deposit toggle listener receives the question row and all four SSF and IS info
		// texts.
		amaQuestionCheckButton.setOnCheckedChangeListener(new DepositToggleListener(this, amaQuestionCheck, amaQuestionInfoSSF, amaQuestionInfoSSFNo, amaQuestionInfoIS, amaQuestionInfoISNo));
		
		Button searchActivityBtn = (Button)findViewById(R.id.search_activity);
		Button recentActivityBtn = (Button)findViewById(R.id.recent_activity);
		
		// A missing flag reads as false and hides both buttons, but their listeners are still
		// attached below.
		if(!accountDetailsBundle.getBoolean("isTransactionAvailable")){
			searchActivityBtn.setVisibility(View.GONE);
			recentActivityBtn.setVisibility(View.GONE);
		}
		
		searchActivityBtn.setOnClickListener(new TransactionSearchClickListener(this));
		
		recentActivityBtn.setOnClickListener(new AccountFormClickListener(this));
		
		ImageView checkCardView = (ImageView)findViewById(R.id.details_check_card);
		Button manageCheckCardButton = (Button)findViewById(R.id.manage_check_card);
		// Check card controls get listeners only when isDBTLinked is true; otherwise both are
		// hidden and receive no listener.
		if(accountDetailsBundle.getBoolean("isDBTLinked")){
			checkCardView.setOnClickListener(new AccountDetailsPayListener(this, accountDetailsBundle));
			manageCheckCardButton.setOnClickListener(new AccountDetailsRepeatListener(this, accountDetailsBundle));
		} else {
			checkCardView.setVisibility(View.GONE);			
			manageCheckCardButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		// The check compares references, so only the view held in closeButton triggers finish.
		if (view == this.closeButton) {
			this.finish();
		}
	}
}
