/*
 * Loads the user's deposit history, or one side of a deposited check's image, in the background.
 * loadHistory and loadCheckImage set isImageRequest and their inputs on the shared instance, show
 * a loading dialog and start a thread. run() then posts the matching server method, parses the
 * JSON reply and sends one Message to DepositHistoryHandler. History results are kept in the
 * static depositHistory list instead of being passed in the message.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import android.util.Base64;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ResultCallback;
import com.qualazo.androidapp.ui.LoadingDialog;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public final class DepositHistoryTask implements ResultCallback, Runnable
{
	private static ResultCallback instance = null;
	Context context;
	String imageSide;
	LoadingDialog progressDialog;
	
	/**
	 * Each loadHistory call sets this to an empty list, and a successful history reply replaces it
	 * with the parsed list, so a failed load leaves the list empty.
	 */
	public static ArrayList depositHistory;
	boolean isImageRequest = false;
	/**
	 * Private because only run() reads it; imageSide stays package-visible for the handler.
	 */
	private String transactionId;
	
	// Retrieve an instance of this event
    public static ResultCallback getInstance() 
    {
        if (instance == null) 
        {
        	instance = new DepositHistoryTask();
        }
        return instance;
    }
    
    @Override
	public void loadHistory(Context context)
	{
		isImageRequest = false;
		this.context = context;
		
		depositHistory = new ArrayList();
		
		// A dialog that is still showing marks a request in flight, so no new thread is started.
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
	public void loadCheckImage(Context context, String transId, String side)
	{
		isImageRequest = true;
		this.context = context;
		transactionId = transId;
		imageSide = side;
		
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
    
    // Message handler for this Thread
	private Handler handler = new DepositHistoryHandler(this);
	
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
			
			if(isImageRequest)
			{
				nameValuePairs.add(new BasicNameValuePair("methodName", "getDepositCheckImageDisplay"));
				// The transaction id and side are sent as given; only mobileClient is encrypted in
				// this request.
				nameValuePairs.add(new BasicNameValuePair("transactionId", transactionId));
				nameValuePairs.add(new BasicNameValuePair("checkImageSide", imageSide));
			}
			else
			{
				nameValuePairs.add(new BasicNameValuePair("methodName", "getDepositTranHist"));
			}
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			wwwResult = serverClient.postProcessRequest(entity, sessionID);
			
			JSONObject jsonResult = new JSONObject(wwwResult);
			String status = jsonResult.getString("status");
			
			if(status.equalsIgnoreCase("success"))
			{
				if(isImageRequest)
				{
					// A missing "checkImage" key or bad Base64 throws and ends as the generic code
					// 2 error.
					byte[] buffer = Base64.decode(jsonResult.getString("checkImage"), Base64.DEFAULT);
					msg.obj = buffer;
				}
				else
				{
					// Assigned on the worker thread before the message is sent, so the handler and
					// the screen it opens see the parsed list.
					depositHistory = ResponseParser.parseCheckDeposits(jsonResult);
					msg.what = 1;
				}
				
				// Both success paths end as code 1, and the handler tells them apart by
				// isImageRequest.
				msg.what = 1;
			}
			else if(status.equalsIgnoreCase("SESSION_EXPIRED"))
			{
				msg.what = 6;
				msg.obj = new String(jsonResult.getString("errorMsg"));
			}
			else
			{
				msg.what = 2;	
				
				// Same rule as for deposits: without errorTitle the error stays code 2 with
				// msg.obj text; with one it becomes code 9 with a Bundle.
				String title = jsonResult.optString("errorTitle", null);
				
				if(title == null)
				{
					msg.what = 2;
					msg.obj = new String(jsonResult.getString("errorMsg"));
				}
				else
				{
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
			// Any exception yields code 2 with the generic error string, so the handler still runs
			// and dismisses the dialog.
			msg.what = 2;
			msg.obj = new String(context.getString(R.string.general_error_info));
		}
		
		handler.sendMessage(msg);
	}
}
