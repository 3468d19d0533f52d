/*
 * Submits updated security-question answers to the server on a background thread and hands the
 * outcome to KbaUpdateHandler. submitKba stores its arguments in fields, shows a loading dialog
 * and starts a thread on this object. run reads those fields and posts an encrypted form. On
 * success it updates Session and the saved user-id file, then sends one Message whose what code
 * selects the next screen or dialog. The dialog field also serves as a busy flag: it is set here
 * and cleared by the handler.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.KbaCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.ArticleInfo;
import com.qualazo.androidapp.model.SearchFilter;
import com.qualazo.androidapp.session.AccountInfo;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class KbaUpdater implements KbaCallback, Runnable {
	private Handler handler;
	/**
	 * Shared instance handed out by getInstance, so the fields below hold the arguments of the
	 * latest request.
	 */
	private static KbaCallback instance = null;
	private ArrayList questions;
	private ArticleInfo user;
	private String sessionKey;
	Context context;
	/**
	 * Non-null from the moment a request starts until KbaUpdateHandler clears it; submitKba reads
	 * it as the in-flight guard.
	 */
	LoadingDialog progressDialog;
	public KbaUpdater() {
		// A Handler built with no Looper argument binds to the constructing thread's Looper, so
		// result handling runs there rather than on the worker thread.
		handler = new KbaUpdateHandler(this);
	}
	public static KbaCallback getInstance() {
		if (instance == null) {
			instance = new KbaUpdater();
		}
		return instance;
	}
	@Override
	public final void submitKba(Context context,ArrayList questions, ArticleInfo user, String sessionKey) {
		this.context = context;
		this.questions = questions;
		this.user = user;
		this.sessionKey = sessionKey;
		// A call made while a request is in flight does nothing further. With no network, only an
		// error dialog appears and no thread starts.
		if (progressDialog == null) {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Dialogs.showNetworkError(context);
			} else {
				progressDialog = new LoadingDialog(context, context.getString(R.string.updating_security_question_progress));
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
			String result;
			String status;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("methodName", "signOnTB"));
            params.add(new BasicNameValuePair("type", "KBAUpdate"));
            params.add(new BasicNameValuePair("uniqueId", cipher.encrypt(user.getUniqueId())));
            params.add(new BasicNameValuePair("OSVersion", cipher.encrypt(user.getOsVersion())));
            params.add(new BasicNameValuePair("imeiNumber", cipher.encrypt(user.getImeiNumber())));
            params.add(new BasicNameValuePair("appID", "mApp"));
            params.add(new BasicNameValuePair("UserName",user.getUserId()));
            params.add(new BasicNameValuePair("EncUserName", cipher.encrypt(user.getUserId())));
            params.add(new BasicNameValuePair("Password", cipher.encrypt(user.getPassword())));
            params.add(new BasicNameValuePair("mobileClient", "Android"));
            params.add(new BasicNameValuePair("versionNo", "3.2.4"));
            // Each question goes into the slot named by its question set, with the number sent
            // plain and the answer encrypted. For example, an entry with set "2" adds
            // kba-question2 and kba-answer2. Sets other than 1, 2 or 3 add nothing, and pairs
            // follow list order, so a list with sets 2 then 1 sends slot 2 first.
            for(int i=0; i< questions.size(); i++){
            	if(((SearchFilter) questions.get(i)).getQuestionSet().equalsIgnoreCase("1") ){
                    params.add(new BasicNameValuePair("kba-question1", ((SearchFilter) questions.get(i)).getQuestionNo()));
                    params.add(new BasicNameValuePair("kba-answer1",  cipher.encrypt(((SearchFilter) questions.get(i)).getAnswer())));
            	}
            	else if(((SearchFilter) questions.get(i)).getQuestionSet().equalsIgnoreCase("2") ){
                    params.add(new BasicNameValuePair("kba-question2", ((SearchFilter) questions.get(i)).getQuestionNo()));
                    params.add(new BasicNameValuePair("kba-answer2",  cipher.encrypt(((SearchFilter) questions.get(i)).getAnswer())));
            	}
                else if(((SearchFilter) questions.get(i)).getQuestionSet().equalsIgnoreCase("3") ){
                    params.add(new BasicNameValuePair("kba-question3", ((SearchFilter) questions.get(i)).getQuestionNo()));
                    params.add(new BasicNameValuePair("kba-answer3",  cipher.encrypt(((SearchFilter) questions.get(i)).getAnswer())));
                }
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            result = ServerClient.postKbaResetRequest(entity, sessionKey);
			JSONObject jsonResult = new JSONObject(result);
			// Any exception from here on, such as a missing JSON key, lands in the catch below and
			// becomes the generic error, even if Session was already partly updated.
			status = jsonResult.getString("status");
            if(status.equalsIgnoreCase("success")){
            	Session.setCheckDepositCharge(jsonResult.getString("checkDepositCharge"));
            	if(jsonResult.getString("enableOmniture").equalsIgnoreCase("Y"))
            		Session.setTrackingEnabled(true);
            	else
	            	Session.setTrackingEnabled(false);
            	String sessionId = jsonResult.getString("USER_SESSION_ID");
            	// The two AccountInfo constructions differ only in the boolean, which is true when
            	// eligibleForChkDeposit is Y in any letter case.
            	if(jsonResult.getString("eligibleForChkDeposit").equalsIgnoreCase("Y"))
            		Session.setUser(new AccountInfo(user.getUserId(), sessionId ,jsonResult.getString("userName"),true,jsonResult.getString("depAmtLimit"),jsonResult.getString("optedForChkDeposit"),jsonResult.getString("chkDepositWelcomeMsg"),jsonResult.getString("showEnrollmentFlow"),jsonResult.getString("maskedOLBNo"),jsonResult.getString("monthlyDepAmtLimit")));
            	else
            		Session.setUser(new AccountInfo(user.getUserId(),sessionId ,jsonResult.getString("userName"),false,jsonResult.getString("depAmtLimit"),jsonResult.getString("optedForChkDeposit"),jsonResult.getString("chkDepositWelcomeMsg"),jsonResult.getString("showEnrollmentFlow"),jsonResult.getString("maskedOLBNo"),jsonResult.getString("monthlyDepAmtLimit")));
	
            	// With remember-me, the encrypted user id is written to the private file userid,
            	// replacing its contents; otherwise that file is deleted.
            	if(user.isRememberMe()){
                    FileOutputStream fos = context.openFileOutput("userid", Context.MODE_PRIVATE);
                    fos.write(cipher.encrypt(user.getUserId()).getBytes());
                    fos.close();
               }
                else{
                	context.deleteFile("userid");
                }
                // Code 3 carries the challenge details in the Message bundle, and KbaUpdateHandler
                // copies them into intent extras; code 1 carries nothing.
                if(jsonResult.getString("challengeFlag").equalsIgnoreCase("Y")){
                	message.what = 3;
                	Bundle data = new Bundle();
    				data.putCharSequence("challengeQuestionNo",jsonResult.getString("challengeQuestionNo"));
    				data.putCharSequence("challengeQuestion", jsonResult.getString("challengeQuestion"));
                	data.putCharSequence("showRememberMe", jsonResult.getString("showRememberMe"));
    				message.setData(data);
                }
                else
                	message.what = 1;
             

            }
            else if(status.equalsIgnoreCase("SESSION_EXPIRED")){
            	// SESSION_EXPIRED maps to code 6, shown as a message that cannot be cancelled.
            	// LOCK_OUT and every other non-success status map to code 2, a plain alert with
            	// the server's errorMsg.
            	message.what = 6;
            	message.obj = new String(jsonResult.getString("errorMsg"));
            }
            else if(status.equalsIgnoreCase("LOCK_OUT")){
            	message.what = 2;
            	message.obj = new String(jsonResult.getString("errorMsg"));
            }
            else{
            	message.what = 2;
            	message.obj = new String(jsonResult.getString("errorMsg"));
            }
		} catch (Exception e) {
        	// Network, cipher and parsing failures all report the app's general error text instead
        	// of the exception's message.
        	message.what = 2;
        	message.obj = new String(context.getString(R.string.general_error_info));
		}
		// Every path that returns normally or catches an Exception reaches this send, and the
		// handler's dismissal is what frees the updater for its next request.
		handler.sendMessage(message);
	}
}
