/*
 * Collects a feedback message from a form, checks that name, subject and body are filled in, and
 * hands a ProductSpec with those entries and some device details to FeedbackSender. onCreate must
 * run before any click: it binds the field and button references that onClick reads, and it
 * registers this activity as the click listener for the send and cancel buttons. When a user is
 * logged in, onCreate also fills in the name field with that user's name.
 */
package com.qualazo.androidapp.activity.help;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.FeedbackSender;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.model.ProductSpec;
import com.qualazo.androidapp.session.Session;

public class FeedBackActivity extends BBTBaseActivity implements View.OnClickListener{
	
	private EditText nameField;
	private  EditText mobileField;
	private EditText emailField;
	private EditText subjectField;
	private EditText bodyField;
	private Button sendButton;
	private Button closeButton;
	private Button cancelButton;
	
	
	/**
	 * Dispatches by comparing the clicked view with the stored buttons. The send branch checks the
	 * required fields in a fixed order (name, subject, body) and shows one message for the first
	 * empty one. It builds the feedback only when all three have text. Mobile and email are
	 * optional and are sent as typed, even when empty.
	 */
	public void onClick(View v) { 
	      if (v == closeButton) { 
	    	  this.finish();
	      }
	      else if (v == cancelButton) { 
			 this.finish();
		  }
	      else if (v == sendButton) { 
		    	// equalsIgnoreCase("") is true only for zero-length text, so a name made only of
		    	// spaces passes this check.
		    	if(nameField.getText().toString().equalsIgnoreCase("")){
		    		Dialogs.showMessage(this, this.getString(R.string.feedback_username_info));
		    	}
		    	else if(subjectField.getText().toString().equalsIgnoreCase("")){
			    	Dialogs.showMessage(this, this.getString(R.string.feedback_subject_info));
			    	
			    }
		    	else if(bodyField.getText().toString().equalsIgnoreCase("")){
			    	Dialogs.showMessage(this, this.getString(R.string.feedback_body_info));
			    	
			    }	
				else{
					ProductSpec feedback = new ProductSpec();
					// The Android ID from secure settings goes into the unique-id field. The
					// device ID from TelephonyManager and the OS release string are added next to
					// it.
					String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
					feedback.setUniqueId(androidID);
					
					TelephonyManager tManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
				    String deviceId = tManager.getDeviceId();
					feedback.setImeiNumber(deviceId);
					
					feedback.setOsVersion(Build.VERSION.RELEASE);
					
					// All five text fields are copied as plain strings at the moment of sending.
					// Later edits to the form do not change this spec.
					feedback.setUserName(nameField.getText().toString());
					feedback.setPhone(mobileField.getText().toString());
					feedback.setEmail(emailField.getText().toString());
					feedback.setSubject(subjectField.getText().toString());
					feedback.setBody(bodyField.getText().toString());
				
					FeedbackSender.getInstance().sendFeedback(this, feedback);					   		    
			    }
		    } 
	}

  
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.feedback);
		
		nameField = (EditText)this.findViewById(R.id.feedback_name);
		mobileField = (EditText)this.findViewById(R.id.feedback_mobile);
		emailField = (EditText)this.findViewById(R.id.feedback_email);
		subjectField = (EditText)this.findViewById(R.id.feedback_subject);
		bodyField = (EditText)this.findViewById(R.id.feedback_body);

		
		sendButton = (Button)this.findViewById(R.id.send_feedback);
		cancelButton = (Button)this.findViewById(R.id.cancel_feedback);

		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		
		// The name is filled in only when a session user exists and the session is logged in. The
		// field stays editable, so the prefilled name can still be changed.
		if(Session.getUser() != null && Session.isLoggedIn()){
			nameField.setText (Session.getUser().getUserName());
		}
	}
}
