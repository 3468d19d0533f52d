/*
 * Runs three check-card server calls on a background thread: fetch card details, reorder a card,
 * and set international fraud protection. Each outcome goes to CheckCardHandler. Each public entry
 * stores its arguments in shared fields and sets reorderMode and fraudProtectionMode to pick the
 * call. run reads those flags to choose methodName and parameters, and the handler reads them
 * again to choose the next screen. A non-null progressDialog marks a request in flight, and the
 * handler clears it through clearProgressDialog so the next call can start.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.MessageSender;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class CheckCardTask implements MessageSender, Runnable {
    private static MessageSender instance;
    
    /**
     * Request inputs written by the entry methods and read by run and CheckCardHandler.
     * loadCardDetails leaves nickName and reason from earlier calls, and only the reorder and
     * fraud modes use them.
     */
    String linkedAccountId;
    String summaryDate;
    String nickName;
    String reason;
    
    /**
     * Both flags false means a details fetch. Every entry method sets both flags, so at most one
     * is true.
     */
    boolean enableFraudProtection;
    boolean fraudProtectionMode;
    boolean reorderMode;
    
    LoadingDialog progressDialog;
    Context context;

    /**
     * Bound to the looper of the thread that constructs the task, which is where CheckCardHandler
     * runs.
     */
    private Handler handler = new CheckCardHandler(this);

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new CheckCardTask();
        }

        return instance;
    }

    @Override
    public final void loadCardDetails(Context context, String pLinkedAccountId, String pSummaryDate) {
        this.context = context;
        linkedAccountId = pLinkedAccountId;
        summaryDate = pSummaryDate;
        reorderMode = false;
        fraudProtectionMode = false;

        // The same guard appears in all three entry methods: a call while busy starts nothing, and
        // without network only the error dialog appears.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));
                progressDialog.show();
                new Thread(this).start();
            }else{
                Dialogs.showNetworkError(context);
            }
        }
    }
    
    @Override
    public final void reorderCard(Context context, String pLinkedAccountId, String reason, String pSummaryDate, String pNickName) {
		this.context = context;
	    linkedAccountId = pLinkedAccountId;
	    this.reason = reason;
	    summaryDate = pSummaryDate;
	    nickName=pNickName;
	    reorderMode = true;
	    fraudProtectionMode = false;

	    if (progressDialog == null) {
	        if (NetworkUtils.isNetworkAvailable(context)) {
	            // Reorder and fraud protection show a different loading text from the details
	            // fetch.
	            progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
	            progressDialog.show();
	            new Thread(this).start();
	        }else{
	            Dialogs.showNetworkError(context);
	        }
	    }
    }

	@Override
    public final void setFraudProtection ( Context context, String pLinkedAccountId,boolean enableFraudProtection, String pSummaryDate, String pNickName) {
        this.context = context;
        linkedAccountId = pLinkedAccountId;
        this.enableFraudProtection = enableFraudProtection;
        summaryDate = pSummaryDate;
        nickName=pNickName;
        reorderMode = false;
        fraudProtectionMode = true;

        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
                progressDialog.show();
                new Thread(this).start();
            }else{
                Dialogs.showNetworkError(context);
            }
        }
    }


    @Override
    public final void run() {
        Message message = new Message();
        try
        {
            StringCipher cipher = StringCipher.getInstance();
            ServerClient.getInstance();
            String sessionid = Session.getUser().getSessionId();
            String cryptMobClient = cipher.encrypt("Android");
     
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("mobileClient", cryptMobClient));
            params.add(new BasicNameValuePair("versionNo", "3.2.4"));
            
            // The account id is always encrypted, while reason and enableIFP are sent as given.
            if(reorderMode) {
                params.add(new BasicNameValuePair("methodName", "reOrderCheckCard"));
                params.add(new BasicNameValuePair("linkedDBTAcctID",  cipher.encrypt(linkedAccountId)));
                params.add(new BasicNameValuePair("reason", reason));
            }else if(fraudProtectionMode) {
                params.add(new BasicNameValuePair("methodName", "enableIntlFraudProtection"));
                params.add(new BasicNameValuePair("linkedDBTAcctID",  cipher.encrypt(linkedAccountId)));
                // true is sent as "Y", false as "N".
                if(enableFraudProtection)
                	params.add(new BasicNameValuePair("enableIFP", "Y"));
                else
                	params.add(new BasicNameValuePair("enableIFP", "N"));
            }else{
                params.add(new BasicNameValuePair("methodName", "getChkCardDetails"));
                params.add(new BasicNameValuePair("linkedDBTAcctID",  cipher.encrypt(linkedAccountId)));
            }
            
            String responseText = ServerClient.postProcessRequest(new UrlEncodedFormEntity(params, "UTF-8"), sessionid);
            JSONObject objJSON = new JSONObject(responseText);

            // All three modes use code 1 on success, and only details mode attaches data. Each of
            // the eleven getString calls throws if its key is absent. So a success response
            // missing, say, atmLimit ends in the catch as code 2 with the general error text.
            if (objJSON.getString("status").equalsIgnoreCase("success")) {
                if(reorderMode) {
                	message.what = 1;
                }else if(fraudProtectionMode) {
                	message.what = 1;
                }else{
	                message.what = 1;
	                Bundle bundle = new Bundle();
	                bundle.putString("chkCardNickName", objJSON.getString("chkCardNickName"));
	                bundle.putString("chkCardStatus", objJSON.getString("chkCardStatus"));
	                bundle.putString("chkCardExpDate", objJSON.getString("chkCardExpDate"));
	                bundle.putString("chkCardIssueDate", objJSON.getString("chkCardIssueDate"));
	                bundle.putString("todaysPurchase", objJSON.getString("todaysPurchase"));
	                bundle.putString("dailyPurchaseLimit", objJSON.getString("dailyPurchaseLimit"));
	                bundle.putString("todaysATMWD", objJSON.getString("todaysATMWD"));
	                bundle.putString("atmLimit", objJSON.getString("atmLimit"));
	                bundle.putString("intlFraudProtection", objJSON.getString("intlFraudProtection"));
	                bundle.putString("undeliverableAddInd", objJSON.getString("undeliverableAddInd"));
	                bundle.putString("chkCardExpIndicator", objJSON.getString("chkCardExpIndicator"));
	                message.setData(bundle);
                }
            }else if (objJSON.getString("status").equalsIgnoreCase("SESSION_EXPIRED")){
                message.what = 6;
                message.obj = new String(objJSON.getString("errorMsg"));
            }else{
                message.what = 2;
                message.obj = new String(objJSON.getString("errorMsg"));
            }
        }catch (Exception ex) {
            // Catches network, encoding and JSON errors. context is always set here, since every
            // entry method assigns it before starting the thread.
            message.what = 2;
            message.obj = new String(context.getString(R.string.general_error_info));
        }
        // Each run sends exactly one message, so the handler always gets to dismiss the dialog.
        handler.sendMessage(message);
    }

    static void clearProgressDialog(CheckCardTask task) {
        task.progressDialog = null;
    }
}
