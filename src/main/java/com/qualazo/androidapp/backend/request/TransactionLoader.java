/*
 * Fetches either an account's transactions or a mortgage's details on a background thread and
 * posts the outcome to an AccountNavigationHandler. loadTransactions and loadMortgage store their
 * inputs, set mortgageMode, show a loading dialog and start run. run builds a form whose method
 * name depends on that mode and on the request's search flag. A successful transaction load
 * replaces the static transactions list; a successful mortgage load sends the parsed JSON itself.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.TransactionCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.CartItem;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class TransactionLoader implements TransactionCallback, Runnable {
	Bundle bundle;
	CartItem request;
	boolean searchMode;
	Context context;
	LoadingDialog progressDialog;
	private Handler handler;
	private static TransactionCallback instance = null;
	private boolean mortgageMode;
	private String accountId;
	/**
	 * Public and static so other code can read the latest parsed list. This class resets it at the
	 * start of each loadTransactions and replaces it only on success.
	 */
	public static ArrayList transactions;
	public TransactionLoader() {
		handler = new AccountNavigationHandler(this);
	}
	public static TransactionCallback getInstance() {
		if (instance == null) {
			instance = new TransactionLoader();
		}
		return instance;
	}
	@Override
	public final void loadTransactions(Context context, CartItem request, boolean searchMode) {
		this.request = request;
		this.searchMode = searchMode;
		this.context = context;
		// Cleared before the request starts, so readers see an empty list until a successful
		// response replaces it.
		transactions = new ArrayList();
		mortgageMode = false;
		// While a dialog is showing, nothing starts; clearProgressDialog is how same-package code
		// resets this guard.
		if (progressDialog == null) {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Dialogs.showNetworkError(context);
			} else {
				// The request's search flag picks both the dialog text here and the server method
				// in run.
				if (request.isSearchActivity()) {
					progressDialog = new LoadingDialog(context, context.getString(R.string.searching_info));
				}else {
					progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));	
				}
				progressDialog.show();
				Thread thread = new Thread(this);
				thread.start();
			}
		}
	}
	@Override
	public final void loadMortgage(Context context, String accountId, Bundle bundle) {
		this.context = context;
		this.accountId = accountId;
		this.bundle = bundle;
		// Setting mortgageMode switches run to the getMortgageDetails form; loadTransactions sets
		// it back to false.
		mortgageMode = true;
		if (progressDialog == null) {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Dialogs.showNetworkError(context);
			} else {
				progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));
				progressDialog.show();
				Thread thread = new Thread(this);
				thread.start();
			}
		}
	}
	@Override
	public final void run() {
		Message message = new Message();
		try {
			StringCipher cipher = StringCipher.getInstance();
			ServerClient.getInstance();
			String sessionKey = Session.getUser().getSessionId();
			String result;
			String status;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
            params.add(new BasicNameValuePair("versionNo", "3.2.4"));
			// Every form starts with the encrypted client name and the version, and the mode
			// decides the rest. For example, a mortgage call adds getMortgageDetails, the
			// encrypted accountId and the plain type MLA.
			if(mortgageMode){
				params.add(new BasicNameValuePair("methodName", "getMortgageDetails"));
				params.add(new BasicNameValuePair("accountId", cipher.encrypt(this.accountId)));
				params.add(new BasicNameValuePair("type", "MLA"));
			}
			else{
				// Account id and type are encrypted, while onlyPendingTransaction is sent as
				// given.
				params.add(new BasicNameValuePair("accountId", cipher.encrypt(request.getAccountId())));
				params.add(new BasicNameValuePair("type", cipher.encrypt(request.getType())));
				params.add(new BasicNameValuePair("onlyPendingTransaction", request.getPending()));
				// A search adds amount and check-number bounds to the date range; a
				// recent-transactions call sends only the dates.
				if(request.isSearchActivity()){
					params.add(new BasicNameValuePair("methodName", "searchTransactions"));
					params.add(new BasicNameValuePair("startDate", cipher.encrypt(request.getStartDate())));
					params.add(new BasicNameValuePair("endDate", cipher.encrypt(request.getEndDate())));
					params.add(new BasicNameValuePair("highAmount", cipher.encrypt(request.getHighAmount())));
					params.add(new BasicNameValuePair("lowAmount", cipher.encrypt(request.getLowAmount())));
					params.add(new BasicNameValuePair("highCheckNum", cipher.encrypt(request.getHighCheckNum())));
					params.add(new BasicNameValuePair("lowCheckNum", cipher.encrypt(request.getLowCheckNum())));
					params.add(new BasicNameValuePair("count", cipher.encrypt("")));
				}
				else{
					params.add(new BasicNameValuePair("methodName", "getRecentTransactions"));
					params.add(new BasicNameValuePair("startDate", cipher.encrypt(request.getStartDate())));
					params.add(new BasicNameValuePair("endDate", cipher.encrypt(request.getEndDate())));
				}
			}
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            result = ServerClient.postProcessRequest(entity, sessionKey);
			JSONObject jsonResult = new JSONObject(result);
			status = jsonResult.getString("status");
            // On success, a mortgage yields code 15 with the JSONObject as obj, and a transaction
            // load yields code 1 after parsing into transactions. SESSION_EXPIRED yields code 6
            // and any other status code 2, both carrying errorMsg.
            if(status.equalsIgnoreCase("success")){
            	if(mortgageMode){
            		message.what = 15;
            		message.obj=jsonResult;
            	}
            	else{
            	transactions = ResponseParser.parseTransactions(jsonResult);
            	message.what = 1;
            	}
             }
            else if(status.equalsIgnoreCase("SESSION_EXPIRED")){
            	message.what = 6;
            	message.obj = new String(jsonResult.getString("errorMsg"));
            }
            else{
            	message.what = 2;
            	message.obj = new String(jsonResult.getString("errorMsg"));
            }
		} catch (Exception e) {
        	// A missing JSON key, a parse failure or any other exception becomes code 2 with the
        	// app's general error text.
        	message.what = 2;
        	message.obj = new String(context.getString(R.string.general_error_info));
		}
		handler.sendMessage(message);
	}

	/**
	 * Only nulls the field and does not dismiss the dialog; after it runs, the next load call can
	 * show a new dialog.
	 */
	static void clearProgressDialog(TransactionLoader task) {
		task.progressDialog = null;
	}
}
