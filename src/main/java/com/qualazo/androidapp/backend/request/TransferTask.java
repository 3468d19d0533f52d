/*
 * Sends one of three transfer requests, validate, make or cancel, on a background thread, then
 * posts the outcome to a TransferResultHandler constructed with this task. Each entry method
 * stores the transfer and context, sets the mode flags, shows a loading dialog and starts a thread
 * on run(). run reads the flags to choose methodName and fields, posts with the session's id and
 * parses the JSON reply. It records disclosureMsg, refNo, cutoffTime or sendOnDate in package
 * fields and sends a result code. A non-null progressDialog marks a request in flight, and
 * clearProgressDialog resets it.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ChannelStateCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.ChannelInfo;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class TransferTask implements ChannelStateCallback, Runnable {
	
	/**
	 * Created lazily on the first getInstance call and shared by every caller after that. Fields
	 * from one request remain visible to the next.
	 */
	private static ChannelStateCallback instance;
	
	/**
	 * Bound to the Looper of the thread that first constructs the task through getInstance.
	 */
	private Handler handler = new TransferResultHandler(this);
	
	/**
	 * These are written only on particular outcomes: disclosureMsg and cutoffTime on successful
	 * validate, disclosureMsg and refNo on successful make. Otherwise they keep values from an
	 * earlier request.
	 */
	String disclosureMsg;
	String refNo;
	String cutoffTime;
	
	Context context;
	
	LoadingDialog progressDialog;
	
	ChannelInfo transferInfo;
	/**
	 * Starts empty. It is set on a successful make and on result codes 16 and 14.
	 */
	String sendOnDate = "";
	
	/**
	 * run tests cancelling first, then validating. When both are false, it sends makeTransfer.
	 */
	boolean validating;
	boolean cancelling;
	
	/**
	 * Adds continueTransfer=Y, and only in make mode.
	 */
	boolean continueFlag;
	
	public static ChannelStateCallback getInstance() {
		if(instance == null) {
			instance = new TransferTask();
		}
		return instance;
	}

	// Resubmits the current transfer with the continue flag set
	void continueTransfer() {
		// Forces make mode and reuses the transferInfo and context stored by the previous entry
		// call, so one of those calls must have run first.
		continueFlag = true;
		validating = false;
		cancelling = false;
		
		// A non-null dialog means a request is running, so this call is dropped instead of
		// starting a second thread.
		if(progressDialog == null) {
			if(NetworkUtils.isNetworkAvailable(context)) {
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();
				
				new Thread(this).start();
			}
			else {
				Dialogs.showNetworkError(context);
			}
		}
	}

	@Override
	public final void makeTransfer(ChannelInfo transferInfo, Context context) {
		this.transferInfo = transferInfo;
		this.context = context;
		validating = false;
		cancelling = false;
		// Unlike continueTransfer, makeTransfer takes the flag from the transfer itself. Validate
		// and cancel leave it unchanged, but run reads it only in make mode.
		this.continueFlag = transferInfo.isContinueTransfer();
		
		if(progressDialog == null) {
			if(NetworkUtils.isNetworkAvailable(context)) {
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();
				
				new Thread(this).start();
			}
			else {
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	@Override
	public final void validateTransfer(ChannelInfo transferInfo, Context context) {
		this.transferInfo = transferInfo;
		this.context = context;
		validating = true;
		cancelling = false;
		
		if(progressDialog == null) {
			if(NetworkUtils.isNetworkAvailable(context)) {
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();
				
				new Thread(this).start();
			}
			else {
				Dialogs.showNetworkError(context);
			}
		}
	}

	@Override
	public final void cancelTransfer(ChannelInfo transferInfo, Context context) {
		this.transferInfo = transferInfo;
		this.context = context;
		validating = false;
		cancelling = true;
		
		if(progressDialog == null) {
			if(NetworkUtils.isNetworkAvailable(context)) {
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
				progressDialog.show();
				
				new Thread(this).start();
			}
			else {
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	@Override
	public final void run() {		
		Message message = new Message();
		
		try {
			StringCipher cipher = StringCipher.getInstance();
			ServerClient.getInstance();
			
			String sessionId = Session.getUser().getSessionId();
			
			List nameValuePairs = new ArrayList();
			// Here mobileClient is encrypted, while versionNo and methodName are plain.
			nameValuePairs.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
			nameValuePairs.add(new BasicNameValuePair("versionNo", "3.2.4"));
			
			if(cancelling) {
				nameValuePairs.add(new BasicNameValuePair("methodName", "cancelTransfer"));
				// Cancel sends the reference number twice, as transferId and as refNo, along with
				// the recurring reference id and a plain Y/N isRecurring.
				nameValuePairs.add(new BasicNameValuePair("transferId", cipher.encrypt(transferInfo.getRefNo())));
				nameValuePairs.add(new BasicNameValuePair("refNo", cipher.encrypt(transferInfo.getRefNo())));
				nameValuePairs.add(new BasicNameValuePair("recurrrefID", cipher.encrypt(transferInfo.getRecurringRefId())));
				
				if(transferInfo.isRecurring()) {
					nameValuePairs.add(new BasicNameValuePair("isRecurring", "Y"));
				}
				else {
					nameValuePairs.add(new BasicNameValuePair("isRecurring", "N"));
				}
			}
			else {
				if(validating) {
					nameValuePairs.add(new BasicNameValuePair("methodName", "validateTransfer"));
					nameValuePairs.add(new BasicNameValuePair("fromAccountId", cipher.encrypt(transferInfo.getFromAccountId())));
					nameValuePairs.add(new BasicNameValuePair("toAccountId", cipher.encrypt(transferInfo.getToAccountId())));
					nameValuePairs.add(new BasicNameValuePair("amount", cipher.encrypt(transferInfo.getAmount())));
					nameValuePairs.add(new BasicNameValuePair("frequency", cipher.encrypt(transferInfo.getFrequency())));
					nameValuePairs.add(new BasicNameValuePair("transferId", cipher.encrypt(transferInfo.getRefNo())));
					nameValuePairs.add(new BasicNameValuePair("recurrrefID", cipher.encrypt(transferInfo.getRecurringRefId())));
					nameValuePairs.add(new BasicNameValuePair("dueDate", cipher.encrypt(transferInfo.getTransferDate())));
					nameValuePairs.add(new BasicNameValuePair("memo", cipher.encrypt(transferInfo.getMemo())));
					
					if (transferInfo.isRecurring()) {
						nameValuePairs.add(new BasicNameValuePair("isRecurring", "Y"));
					} else {
						nameValuePairs.add(new BasicNameValuePair("isRecurring", "N"));
					}

					// Matching ignores case: "No End Date" becomes "999", and any other value
					// passes through unencrypted, so "12" is sent as "12".
					if (transferInfo.getNumberOfTransfers().equalsIgnoreCase("No End Date")) {
						nameValuePairs.add(new BasicNameValuePair("noOfTransfers", "999"));
					} else {
						nameValuePairs.add(new BasicNameValuePair("noOfTransfers", transferInfo.getNumberOfTransfers()));
					}
				}
				else {
					nameValuePairs.add(new BasicNameValuePair("methodName", "makeTransfer"));
					nameValuePairs.add(new BasicNameValuePair("fromAccountId", cipher.encrypt(transferInfo.getFromAccountId())));
					nameValuePairs.add(new BasicNameValuePair("toAccountId", cipher.encrypt(transferInfo.getToAccountId())));
					nameValuePairs.add(new BasicNameValuePair("amount", cipher.encrypt(transferInfo.getAmount())));
					nameValuePairs.add(new BasicNameValuePair("frequency", cipher.encrypt(transferInfo.getFrequency())));
					nameValuePairs.add(new BasicNameValuePair("transferId", cipher.encrypt(transferInfo.getRefNo())));
					nameValuePairs.add(new BasicNameValuePair("recurrrefID", cipher.encrypt(transferInfo.getRecurringRefId())));
					nameValuePairs.add(new BasicNameValuePair("dueDate", cipher.encrypt(transferInfo.getTransferDate())));
					nameValuePairs.add(new BasicNameValuePair("memo", cipher.encrypt(transferInfo.getMemo())));
					// Sent only when making a transfer. A reply with showCutOffWarning "Y" then
					// produces code 16 instead of a completed transfer.
					nameValuePairs.add(new BasicNameValuePair("validateCutoffWarning", "Y"));
					
					
					if(continueFlag) {
						nameValuePairs.add(new BasicNameValuePair("continueTransfer", "Y"));
					}
					
					if(transferInfo.isDuplicateTransfer()) {
						nameValuePairs.add(new BasicNameValuePair("dupTransferFlag", "Y"));
					}
					else {
						nameValuePairs.add(new BasicNameValuePair("dupTransferFlag", "N"));
					}
					
					if (transferInfo.isRecurring()) {
						nameValuePairs.add(new BasicNameValuePair("isRecurring", "Y"));
					} else {
						nameValuePairs.add(new BasicNameValuePair("isRecurring", "N"));
					}

					if (transferInfo.getNumberOfTransfers().equalsIgnoreCase("No End Date")) {
						nameValuePairs.add(new BasicNameValuePair("noOfTransfers", "999"));
					} else {
						nameValuePairs.add(new BasicNameValuePair("noOfTransfers", transferInfo.getNumberOfTransfers()));
					}
				}
			}
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
			
			// The request carries the session id from the user stored at logon.
			String feedText = ServerClient.postProcessRequest(entity, sessionId);
			JSONObject feed = new JSONObject(feedText);
			
			// A successful cancel gives code 13 with nothing else read. Validate and make give
			// code 1 and require disclosureMsg; validate also requires cutoffTime, make requires
			// refNo and sendOnDate. A missing key throws into the catch, which overrides the code
			// with 2, though disclosureMsg may already be overwritten.
			if(feed.getString("status").equalsIgnoreCase("success")) {
				if(cancelling) {
					message.what = 13;
				}
				else {
					message.what = 1;
					disclosureMsg = feed.getString("disclosureMsg");
					
					if(validating){
						cutoffTime = feed.getString("cutoffTime");
					}
					else {
						refNo = feed.getString("refNo");
						sendOnDate = feed.getString("sendOnDate");
					}
				}
			}
			else if(feed.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
				// A SESSION_EXPIRED status, matched ignoring case, gives code 6 and requires
				// errorMsg.
				message.what = 6;
				message.obj = new String(feed.getString("errorMsg"));
			}
			else {
				// showCutOffWarning is checked before showScheduledMessage, so a reply with both
				// set to "Y" gives 16. Both branches require sendOnDate. Example: status "fail",
				// showCutOffWarning "Y", a sendOnDate and no errorMsg gives code 16 with an empty
				// obj.
				if (feed.has("showCutOffWarning")
						&& feed.getString("showCutOffWarning").equalsIgnoreCase(
								"Y")) {
					message.what = 16;
					// Extract sendOnDate value
					sendOnDate = feed.getString("sendOnDate");
					
					if (feed.has("errorMsg")) {
						message.obj = new String(feed.getString("errorMsg"));
					} else {
						message.obj = "";
					}
						
				} else if (feed.has("showScheduledMessage")
						&& feed.getString("showScheduledMessage")
								.equalsIgnoreCase("Y")) {
					message.what = 14;
					// Extract sendOnDate value
					sendOnDate = feed.getString("sendOnDate");

					// dupTransferMsg is optional, and obj becomes an empty string when it is
					// absent.
					if (feed.has("dupTransferMsg")) {
						message.obj = new String(feed.getString("dupTransferMsg"));
					} else {
						message.obj = "";
					}

				} else
				{
					// Any other failure gives code 2 with errorMsg, which is required. Without it,
					// the catch supplies the general error text.
					message.what = 2;
					message.obj = new String(feed.getString("errorMsg"));
				}
			}
		} catch(Exception ex) {
			// This also replaces a code already set in the try block, for example a 1 set before a
			// later getString threw.
			message.what = 2;
			message.obj = new String(context.getString(R.string.general_error_info));
		}
		// Exactly one message is posted per run, whatever the outcome.
		handler.sendMessage(message);
	}
	

	/**
	 * Resetting the dialog reference lets the next entry call start a request. Without it, every
	 * later call passes the non-null check and is ignored.
	 */
	static void clearProgressDialog(TransferTask task) {
		task.progressDialog = null;
	}
}
