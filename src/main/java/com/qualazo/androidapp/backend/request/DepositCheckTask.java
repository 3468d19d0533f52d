/*
 * Drives the remote check deposit flow against the server: it fetches the terms, enrolls with the
 * user's answer, queries the date funds become available, and submits a deposit with its two
 * images. Each public entry method sets exactly one of four mode flags, stores its inputs on the
 * shared instance, shows a loading dialog and starts a worker thread. run() reads the flags to
 * pick the server method, parses the reply and posts one Message to DepositCheckHandler, which
 * reads the same flags to decide what to show. The dialog field is the busy marker and only the
 * handler clears it.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ActionCallback;
import com.qualazo.androidapp.ui.LoadingDialog;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.NavItem;
import com.qualazo.androidapp.session.AccountInfo;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public final class DepositCheckTask implements ActionCallback, Runnable
{
	private static ActionCallback instance = null;
	Context context;
	LoadingDialog progressDialog;
	
	/**
	 * Each entry method sets one mode flag true and the other three false. Both run() and the
	 * handler test them in the order availability, terms, activating, submitting.
	 */
	boolean termsAccepted = false;
	boolean isActivating = false;
	boolean isSubmitting = false;
	boolean isTermsRequest = false;
	boolean isAvailabilityRequest = false;
	
	/**
	 * Only submitDeposit sets this, and it is read only in submitting mode, both in run() and in
	 * the handler.
	 */
	NavItem checkData;
	private String termsVersion;
	
	// Retrieve an instance of this event
    public static ActionCallback getInstance() 
    {
        if (instance == null) 
        {
        	instance = new DepositCheckTask();
        }
        return instance;
    }
	
	@Override
	public void requestTerms(Context context)
	{
		/*
		 * This is for retrieving the current terms and conditions
		 */
		
		isTermsRequest = true;
		isActivating = false;
		isSubmitting = false;
		isAvailabilityRequest = false;
		
		this.context = context;
		
		// A dialog that is still showing means a request is in flight, so no new thread starts.
		if(progressDialog == null)
		{
			if(NetworkUtils.isNetworkAvailable(context))
			{
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));
				progressDialog.show();
				new Thread(this).start();
			}
			else
			{
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	@Override
	public void submitDeposit(Context context, NavItem data)
	{
		/*
		 * This is for submitting the check deposit for processing
		 */
		
		isTermsRequest = false;
		isActivating = false;
		isSubmitting = true;
		isAvailabilityRequest = false;
		
		this.context = context;
		checkData = data;
		
		if(progressDialog == null)
		{
			if(NetworkUtils.isNetworkAvailable(context))
			{
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();

				new Thread(this).start();
			}
			else
			{
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	@Override
	public void activate(Context context, boolean accepted, String version)
	{
		/*
		 * This is for activating Mobile Check Deposit with the user's answer to the terms&conditions
		 */
		
		isTermsRequest = false;
		isActivating = true;
		isSubmitting = false;
		isAvailabilityRequest = false;
		
		this.context = context;
		// Read twice: run() sends it as "Y" or "N", and the handler uses it to choose between the
		// deposit home screen and reloading accounts.
		termsAccepted = accepted;
		termsVersion = version;
		
		if(progressDialog == null)
		{
			if(NetworkUtils.isNetworkAvailable(context))
			{
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();

				new Thread(this).start();
			}
			else
			{
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	@Override
	public void requestAvailabilityDate(Context context)
	{
		/*
		 * This is for checking the estimated date of availability, i.e. when the check deposit endorsed will reflect in the account balance.
		 */
		
		isTermsRequest = false;
		isActivating = false;
		isSubmitting = false;
		isAvailabilityRequest = true;
		
		this.context = context;
		
		if(progressDialog == null)
		{
			if(NetworkUtils.isNetworkAvailable(context))
			{
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();
				new Thread(this).start();
			}
			else
			{
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	// Message handler for this Thread
	private Handler handler = new DepositCheckHandler(this);
	
	// Implement the Runnable interface for this Thread
	@Override
	public void run() 
	{
		String wwwResult;
		
		Message msg = new Message();
		
		try
		{
			StringCipher cipher = StringCipher.getInstance();
			
			ServerClient serverClient = ServerClient.getInstance();
			String sessionID = Session.getUser().getSessionId();
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
			nameValuePairs.add(new BasicNameValuePair("versionNo", "3.2.4"));
			
			// run() is started only by the entry methods, and each sets one flag, so exactly one
			// branch adds a methodName.
			if(isAvailabilityRequest)
			{
				nameValuePairs.add(new BasicNameValuePair("methodName", "getDepAmtAvailabilityDate"));
			}
			else if(isTermsRequest)
			{
				nameValuePairs.add(new BasicNameValuePair("methodName", "getCheckDepositTandC"));
			}
			else if(isActivating)
			{
				nameValuePairs.add(new BasicNameValuePair("methodName", "activateMobileChkDeposit"));
				nameValuePairs.add(new BasicNameValuePair("TermsAndCondtVersion", termsVersion));
				
				if(termsAccepted)
				{
					nameValuePairs.add(new BasicNameValuePair("isTermsAccepted", "Y"));
				}
				else
				{
					nameValuePairs.add(new BasicNameValuePair("isTermsAccepted", "N"));
				}
			}
			else if(isSubmitting)
			{
				nameValuePairs.add(new BasicNameValuePair("methodName", "submitChkDeposit"));
				// Only the destination account is encrypted; the amount and both images are sent
				// as the NavItem returns them.
				nameValuePairs.add(new BasicNameValuePair("depositTo", cipher.encrypt(checkData.getAccountId())));
				nameValuePairs.add(new BasicNameValuePair("depositAmt", checkData.getAmount()));
				nameValuePairs.add(new BasicNameValuePair("frontChkImage", checkData.getFrontImage()));
				nameValuePairs.add(new BasicNameValuePair("backChkImage", checkData.getBackImage()));
			}
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			
			wwwResult = serverClient.postLongProcessRequest(entity, sessionID);
			
			JSONObject jsonResult = new JSONObject(wwwResult);
			String status = jsonResult.getString("status");
			
			// On success, the availability and terms modes return values in a Bundle and
			// submitting returns the reference number in msg.obj. Activation sends no payload
			// because the handler needs only code 1 and the flags.
			if(status.equalsIgnoreCase("success"))
			{
				if(isAvailabilityRequest)
				{
					Bundle data = new Bundle();
					data.putString("availabilityDate", jsonResult.getString("availabilityDate"));
					msg.setData(data);
				}
				else if(isTermsRequest)
				{
					Bundle data = new Bundle();
					data.putString("TermsAndCondt", jsonResult.getString("TermsAndCondt"));
					data.putString("TermsAndCondtVersion", jsonResult.getString("TermsAndCondtVersion"));
					msg.setData(data);
				}
				else if(isActivating)
				{
					if(termsAccepted)
					{
						AccountInfo currentUser = Session.getUser();
						// Replaces the session user with a copy built from the current user's
						// values and the literal "DEP_HOME" as the sixth constructor argument, so
						// later calls to Session.getUser() return the updated object.
						AccountInfo updatedUser = new AccountInfo(currentUser.getUserId(), currentUser.getSessionId(), currentUser.getUserName(), currentUser.isDepositEligible(), currentUser.getDepAmtLimit(), "DEP_HOME", currentUser.getChkDepositWelcomeMsg(), currentUser.getShowEnrollmentFlow(), currentUser.getMaskedOLBNo(), currentUser.getMonthlyDepAmtLimit());
						Session.setUser(updatedUser);
					}
				}
				else if(isSubmitting)
				{
					msg.obj = new String(jsonResult.getString("referenceNo"));
				}
				
				msg.what = 1;
			}
			else if(status.equalsIgnoreCase("SESSION_EXPIRED"))
			{
				msg.what = 6;
				msg.obj = new String(jsonResult.getString("errorMsg"));
			}
			else
			{
				// Code 2 is set first and kept when there is no errorTitle; a title changes it to
				// code 9, with the title and message in a Bundle.
				msg.what = 2;	
				
				// With a null fallback, optString returns null when the key is absent, and that
				// null selects the plain-error path.
				String title = jsonResult.optString("errorTitle", null);
				
				if(title == null)
				{
					msg.what = 2;
					msg.obj = new String(jsonResult.getString("errorMsg"));
				}
				else
				{
					// Tracking Analytics

					String errorCode = jsonResult.optString("errorCode", null);
					
					// This block only records analytics: a missing errorCode skips tracking, but
					// the titled error is still shown. For example, "1" and "001" log the system
					// failure, "412", "414" and "20" log the same limit event, and an unlisted
					// code such as "600" logs the general failure.
					if(errorCode != null)
					{
						if(errorCode.equalsIgnoreCase("1") || errorCode.equalsIgnoreCase("001"))
						{
							// System failure
							BBTApplication.trackState("RDC - ERROR - Failure", "Remote Deposit Check", "RDC - Error", "RDC - System Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("503"))
						{
							// Image quality failure
							BBTApplication.trackState("RDC - ERROR - Image Quality 503", "Remote Deposit Check", "RDC - Error", "RDC - Image Quality Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("412"))
						{
							// Deposit limit exceeded
							BBTApplication.trackState("RDC - ERROR - Limit Exceeded", "Remote Deposit Check", "RDC - Error", "RDC - Limit Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("414"))
						{
							// Deposit limit exceeded
							BBTApplication.trackState("RDC - ERROR - Limit Exceeded", "Remote Deposit Check", "RDC - Error", "RDC - Limit Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("20"))
						{
							// Deposit limit exceeded
							BBTApplication.trackState("RDC - ERROR - Limit Exceeded", "Remote Deposit Check", "RDC - Error", "RDC - Limit Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("501") || errorCode.equalsIgnoreCase("502") || errorCode.equalsIgnoreCase("504") || errorCode.equalsIgnoreCase("520"))
						{
							// Either deposit or image failure
							BBTApplication.trackState("RDC - ERROR - Image + Deposit", "Remote Deposit Check", "RDC - Error", "RDC - Image Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("799"))
						{
							// Image retrieval failure
							BBTApplication.trackState("RDC - ERROR - Image Retrieval", "Remote Deposit Check", "RDC - Error", "RDC - Image Error", "",  "");
						}
						else if(errorCode.equalsIgnoreCase("899"))
						{
							// Error on returning deposit history
							BBTApplication.trackState("RDC - ERROR - History", "Remote Deposit Check", "RDC - Error", "RDC - History Error", "",  "");
						}
						else
						{
							// General failure
							BBTApplication.trackState("RDC - ERROR - Failure", "Remote Deposit Check", "RDC - Error", "RDC - System Error", "",  "");
						}
					}
					
					msg.what = 9;
					Bundle data = new Bundle();
					data.putString("errorMsg", jsonResult.getString("errorMsg"));
					data.putString("errorTitle", title);
					msg.setData(data);
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception, including a missing errorMsg on an error reply, falls back to code 2
			// with the generic error text.
			msg.what = 2;
			msg.obj = new String(context.getString(R.string.general_error_info));
		}
		
		// One message per run; without it the dialog would stay up and block later requests.
		handler.sendMessage(msg);
	}
	
	
}
