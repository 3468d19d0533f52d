/*
 * Logs the current user off on a background thread in two steps. First a signOff form post, whose
 * JSON status decides the result; then a best-effort request to the gateway logout URL carrying
 * the session cookies. logOff and logOffSilently differ only in the silent flag, which
 * LogOffHandler and the network-error dialog receive. progressDialog marks a request in flight and
 * is cleared by the handler.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.LogOffCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public final class LogOffTask implements LogOffCallback, Runnable {
	/**
	 * Set by the two public entry points before execute runs, and passed to every dialog this flow
	 * shows.
	 */
	boolean silent = false;
	Context context;
	LoadingDialog progressDialog;
	private Handler handler;
	private static LogOffCallback instance = null;
	public LogOffTask() {
		// Bound to the Looper of the thread that constructs the task, which is where handleMessage
		// then runs.
		handler = new LogOffHandler(this);
	}
	public static LogOffCallback getInstance() {
		if (instance == null) {
			instance = new LogOffTask();
		}
		return instance;
	}
	/**
	 * Used by both entry points. It does nothing while a dialog is showing, shows a network error
	 * without starting a thread when offline, and otherwise runs run on a new thread.
	 */
	private void execute(Context context) {
		this.context = context;
		if (progressDialog == null) {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Dialogs.showNetworkErrorLogon(context, silent);
			} else {
				progressDialog = new LoadingDialog(context, context.getString(R.string.log_off_info));
				progressDialog.show();
				Thread thread = new Thread(this);
				thread.start();
			}
		}
	}
	@Override
	public final void logOff(Context context) {
		silent = false;
		execute(context);
	}
	@Override
	public final void logOffSilently(Context context) {
		silent = true;
		execute(context);
	}
	@Override
	public final void run() {
		Message message = new Message();
		try {
			StringCipher cipher = StringCipher.getInstance();
			ServerClient.getInstance();
			// Takes the session id from the current Session user instead of receiving it as an
			// argument.
			String sessionKey = Session.getUser().getSessionId();
			String result;
			String status;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
            params.add(new BasicNameValuePair("versionNo", "3.2.4"));
            params.add(new BasicNameValuePair("methodName", "signOff"));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            result = ServerClient.postProcessRequest(entity, sessionKey);
			JSONObject jsonResult = new JSONObject(result);
	        // failures of the gateway logout call are ignored
	        try {
	        	HttpParams httpParam = new BasicHttpParams();
	            // Both timeouts are 60000 ms, which is 60 seconds for connecting and 60 seconds
	            // for each read.
	            HttpConnectionParams.setConnectionTimeout(httpParam, 60000);
	            HttpConnectionParams.setSoTimeout(httpParam, 60000);
            	DefaultHttpClient httpClient = new DefaultHttpClient(httpParam);
         	 	HttpPost httpPost = new HttpPost(ServerClient.getServerUrl() + "pkmslogout");
         	 	// Sharing the session's cookie store sends the logged-on session cookies with the
         	 	// gateway request.
         	 	httpClient.setCookieStore(Session.getCookieStore());
         	 	httpClient.execute(httpPost);
         	 	httpClient.getConnectionManager().shutdown();
         	} catch (ClientProtocolException e) {
	        } catch (IOException e) {
         	}
			// The outcome depends only on the signOff response parsed above; the gateway call's
			// response is never inspected.
			status = jsonResult.getString("status");
            if(status.equalsIgnoreCase("success")){
                message.what = 1;
             }
            else{
            	message.what = 2;
            	message.obj = new String(jsonResult.getString("errorMsg"));
            }
		} catch (Exception e) {
			message.what = 2;
        	message.obj = new String(context.getString(R.string.general_error_info));
		}
		handler.sendMessage(message);
	}
}
