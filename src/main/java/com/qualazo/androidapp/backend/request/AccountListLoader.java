/*
 * Fetches the signed-in user's account list from the server on a background thread and publishes
 * it through static fields. loadAccounts records the request on the shared instance, shows a
 * loading dialog and starts a thread that runs run(). run() posts a form to ServerClient, parses
 * the JSON reply and sends one Message to an AccountListHandler, with what set to 1 for success, 2
 * for an error or 6 for an expired session. requestType, context and dialog are therefore state
 * shared between the caller's thread and the worker thread.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.PairSender;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AccountListLoader implements PairSender, Runnable {
	
	/**
	 * Created lazily by getInstance and never cleared, so every caller reuses the same loader and
	 * the same dialog guard.
	 */
	private static PairSender instance = null;
	
	/**
	 * Built in the constructor with no Looper argument, so it delivers messages on the thread that
	 * created the loader; run() posts its result here instead of touching the UI from the worker
	 * thread.
	 */
	private Handler handler;
	
	Context context;
	
	/**
	 * Non-null while a request is in flight; loadAccounts starts nothing new until resetDialog
	 * sets it back to null.
	 */
	LoadingDialog dialog;
	
	String requestType;
	/*
	 *possible values : "getAccountList" "getAccountListLogon" "getAccountListQuestion"
	 * "getAccListForDeposit" "getAccListForTransfer" "getAccListForPayment"
	 */
	
	String errorMessage;
	
	/**
	 * Shared result read from outside this class: replaced with an empty list on each loadAccounts
	 * call and filled only when the server reports success.
	 */
	public static ArrayList accountList;
	
	public static  String sendOnDate;
	
	public static  String summaryDate;
	
	public static String acctHidden;
	
	
    public AccountListLoader() {
		handler = new AccountListHandler(this);

	}
	
	public final static PairSender getInstance() {
		if (instance == null) {
			instance = new AccountListLoader();
		}
		return instance;
	}
	
	@Override
	public final void loadAccounts(Context context, String type, String extra) {
		// These assignments run before the dialog check, so they take effect even when a request
		// is already running and no new thread is started.
		requestType = type;
		this.context = context;
		errorMessage = extra;
		accountList = new ArrayList();
		if (dialog == null) {
			// With no network only the error dialog appears; dialog stays null, so the next call
			// can try again.
			if (NetworkUtils.isNetworkAvailable(context)) { 
				// The three request kinds differ here only in the message shown while waiting.
				if(requestType.equalsIgnoreCase("getAccountListLogon")) {
					dialog = new LoadingDialog(context, context.getString(R.string.log_on_info));
				} else if(requestType.equalsIgnoreCase("getAccountListQuestion")) {
					dialog = new LoadingDialog(context, context.getString(R.string.question_verification_info));
				} else {
					dialog = new LoadingDialog(context, context.getString(R.string.processing_info));
				}
				dialog.show();
				Thread thread = new Thread(this);
				thread.start();
			} else {
				Dialogs.showNetworkError(context);
			}
		}
		
	}
	
	@Override
	public final void run() {

		Message msgDTO = new Message();
		String responseString;
		try {
			final StringCipher cipher = StringCipher.getInstance();
			
			ServerClient.getInstance();
			final String sessionId=Session.getUser().getSessionId();
			
			final List<NameValuePair> postData = new ArrayList<NameValuePair>();
			postData.add(new BasicNameValuePair("mobileClient",
					cipher.encrypt("Android")));
			postData.add(new BasicNameValuePair("versionNo", "3.2.4"));
			// Six request types map to three server method names: the plain, logon, question and
			// deposit variants all ask for getAccountList, and a type outside the list sends no
			// methodName at all.
			if(requestType.equalsIgnoreCase("getAccountList") || requestType.equalsIgnoreCase("getAccountListLogon") 
					|| requestType.equalsIgnoreCase("getAccountListQuestion") 
						|| requestType.equalsIgnoreCase("getAccListForDeposit")) {
				postData.add(new BasicNameValuePair("methodName", "getAccountList"));
			} else if(requestType.equalsIgnoreCase("getAccListForTransfer")) {
				postData.add(new BasicNameValuePair("methodName", "getAccListForTransfer"));
			} else if(requestType.equalsIgnoreCase("getAccListForPayment")) {
				postData.add(new BasicNameValuePair("methodName", "getAccListForPayment"));
			}

			responseString = ServerClient.postProcessRequest(new UrlEncodedFormEntity(postData, "UTF-8"), sessionId);
			final JSONObject accountJsonObj = new JSONObject(responseString);
			String responseStatus=accountJsonObj.getString("status");
						// Each getString call throws if its key is absent, so a success reply
						// missing summaryDate, sendOnDate or acctHidden lands in the catch block
						// and reports code 2 instead of 1.
						if (responseStatus.equalsIgnoreCase("success")) {
							summaryDate=accountJsonObj.getString("summaryDate");
							sendOnDate=accountJsonObj.getString("sendOnDate");
							acctHidden=accountJsonObj.getString("acctHidden");
							accountList=ResponseParser.parseAccounts(accountJsonObj);
							msgDTO.what = 1;
						} else {
							if (responseStatus.equalsIgnoreCase("SESSION_EXPIRED")) {
								msgDTO.what = 6;
								msgDTO.obj = new String(accountJsonObj.getString("errorMsg"));
							} else {
							msgDTO.what = 2;
							msgDTO.obj = new String(accountJsonObj.getString("errorMsg"));
							}
						}
		} catch (Exception connectException) {
			msgDTO.what = 2;
			msgDTO.obj = new String(context.getString(R.string.general_error_info));
		}

		handler.sendMessage(msgDTO);
	 
	} 
		
	

	/**
	 * Static and package-private so the handler in this package can clear the dialog guard; until
	 * it runs, later loadAccounts calls start no request.
	 */
	static void resetDialog(AccountListLoader task) {
		task.dialog = null;
	}
}
