/*
 * Shows one help page chosen by two intent extras. "isHelpOption" true selects the about page
 * (index 1) or the contact page (index 2); false selects one of six topic texts (index 0 to 5).
 * Any other index leaves the layout defaults and sets no title. onCreate sets the title, text and
 * optional link views. The contact page attaches listeners that ask for confirmation before
 * leaving the app, and onResume resets its link colours each time the page comes back into view.
 * onlineContactValue is package-visible so HelpInfoWebLinkListener can recolour it.
 */
package com.qualazo.androidapp.activity.help;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;

public class HelpInfo extends BBTBaseActivity implements View.OnClickListener {
	
	private Button closeButton;
	TextView onlineContactValue;
	private TextView phoneContactValue;
	
	public void onClick(View v) { 
	      if (v == closeButton) { 
	    	  this.finish();
	      }
	}	
		
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.help_info);

		// Up navigation replaces the inherited drawer indicator. onOptionsItemSelected finishes
		// the activity when that home item is pressed.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerToggle.setDrawerIndicatorEnabled(false);
		
		TextView textView = (TextView) this.findViewById(R.id.help_info);
		TextView accountLinkView = (TextView) this.findViewById(R.id.account_link_help_info);
		
		// Both launchers in this package always put "index" and "isHelpOption" in the intent. A
		// missing boolean would read as false and lead to the topic branch.
		boolean isHelpOption = this.getIntent().getExtras().getBoolean("isHelpOption");
		
		// These indexes match the rows of HelpOptionActivity. Row 0 there opens HelpActivity
		// instead of this page, so only 1 and 2 arrive on this path.
		if (isHelpOption){
			int index = this.getIntent().getExtras().getInt("index");
			if(index == 1){
				BBTApplication.trackState("Help About", "Help", "Help", "Help", "","");
				
				getSupportActionBar().setTitle(this.getString(R.string.title_help_about));
				textView.setText(this.getString(R.string.help_about_first));
				// PHONE_NUMBERS turns phone numbers in the about text into links that open the
				// dialer.
				Linkify.addLinks(textView, Linkify.PHONE_NUMBERS);
				
			}
			else if(index == 2){
				BBTApplication.trackState("Help Contact Us", "Help", "Help", "Help", "","");
				
				getSupportActionBar().setTitle(this.getString(R.string.title_help_contact));
				// The contact page shows the contact table and hides the plain help text view, so
				// the table is all the page shows.
				TableLayout contactTable = (TableLayout) this.findViewById(R.id.contact_info);
				contactTable.setVisibility(View.VISIBLE);
				
				// feedback layout
				RelativeLayout feedbackLayout = (RelativeLayout) this.findViewById(R.id.feedback_layout);
				// The feedback row is set to GONE. Its listener, which opens FeedBackActivity,
				// only matters if the row is made visible.
				feedbackLayout.setVisibility(View.GONE);
				feedbackLayout.setOnClickListener(new HelpInfoFeedbackListener(this));
			
				// contact online link
				onlineContactValue = (TextView) this.findViewById(R.id.contact_online_value);
				// Tapping the online contact first shows a confirmation dialog through
				// HelpInfoContactListener. Only after confirmation does the app open the website.
				onlineContactValue.setOnClickListener(new HelpInfoContactListener(this));

				// contact phone link
				phoneContactValue = (TextView) this.findViewById(R.id.contact_phone_value);
				Linkify.addLinks(phoneContactValue, Linkify.PHONE_NUMBERS);
				
				textView.setVisibility(View.GONE);
			}
		}
		else{
			// Topic branch, matching the row positions of HelpActivity. An index above 5 sets
			// neither a title nor text.
			int index = this.getIntent().getExtras().getInt("index");
						
			if(index == 0){
				getSupportActionBar().setTitle(this.getString(R.string.title_help_logon));
				textView.setText(this.getString(R.string.help_logon));
			}
			else if(index == 1){
				getSupportActionBar().setTitle(this.getString(R.string.title_help_accounts));
				textView.setText(this.getString(R.string.help_account));
				
				// Html.fromHtml renders the markup in the link string. Tapping the link goes
				// through the confirmation in HelpInfoAccountLinkListener.
				accountLinkView.setText(Html.fromHtml(this.getString(R.string.help_account_link_text)));
				accountLinkView.setVisibility(View.VISIBLE);
				// account link listener
				accountLinkView.setOnClickListener(new HelpInfoAccountLinkListener(this));
				
				
			}
			else if(index == 2){
				getSupportActionBar().setTitle(this.getString(R.string.title_help_transfers));
				textView.setText(this.getString(R.string.help_transfer));
			}
			else if(index == 3){
				getSupportActionBar().setTitle(this.getString(R.string.title_help_payments));
				textView.setText(this.getString(R.string.help_payment));
			}
			else if(index == 4){
				getSupportActionBar().setTitle(this.getString(R.string.title_help_deposit));
				textView.setText(this.getString(R.string.help_deposit));
			}
			else if(index == 5){
				getSupportActionBar().setTitle(this.getString(R.string.title_help_locations));
				textView.setText(this.getString(R.string.help_location));
			}
				
		}	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    	case android.R.id.home:
	        finish();
	        return true;
	    	default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
    @Override
    protected void onResume() {
        // The same extras are checked again because the contact link views are only looked up on
        // the help-option path with index 2. On every other page these fields stay null.
        boolean isHelpOption = this.getIntent().getExtras().getBoolean("isHelpOption");
		
		if (isHelpOption){
			int index = this.getIntent().getExtras().getInt("index");
			
			if(index == 2){
			// Sets both links back to blue on every resume. This undoes, for example, the red
			// shade HelpInfoWebLinkListener applies before opening the browser.
			onlineContactValue.setLinkTextColor(Color.BLUE);
			phoneContactValue.setLinkTextColor(Color.BLUE);			
			}
		}
        super.onResume();
      }
}
