/*
 * Fetches one side of a check image from the server in the background. loadCheckImage stores the
 * request and context on the shared instance, shows a loading dialog and starts a thread. That
 * thread's run() posts a form request with encrypted fields, decodes the JSON reply into a Message
 * and sends it to CheckImageHandler. The dialog field also serves as a busy marker: it is set
 * before the thread starts and cleared only by the handler.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import android.util.Base64;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.SubmitCallback;
import com.qualazo.androidapp.ui.LoadingDialog;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.FeedItem;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public final class CheckImageTask implements SubmitCallback, Runnable
{
	/**
	 * Created lazily and shared by every caller, so imageRequest and context hold the values of
	 * the latest call.
	 */
	private static SubmitCallback instance = null;
	Context context;
	LoadingDialog progressDialog;
	FeedItem imageRequest;
	
	// Retrieve an instance of this event
	public static SubmitCallback getInstance() 
    {
        if (instance == null) 
        {
        	instance = new CheckImageTask();
        }
        return instance;
    }
	
	@Override
	public void loadCheckImage(Context context, FeedItem data)
	{
		this.imageRequest = data;
		this.context = context;
		
		// A non-null dialog means a request is still in flight, so no second thread is started.
		if(progressDialog == null)
		{
			if(NetworkUtils.isNetworkAvailable(context))
			{
				// The comparison ignores case, so "FRONT" gets the front-view text; "Back" or any
				// other side gets the back-view text.
				if(data.getSide().equalsIgnoreCase("Front"))
				{
					progressDialog = new LoadingDialog(context, context.getString(R.string.loading_front_view_info));
				}
				else
				{
					progressDialog = new LoadingDialog(context, context.getString(R.string.loading_back_view_info));
				}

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
	private Handler handler = new CheckImageHandler(this);
	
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
			// The identifying fields go through StringCipher, while checkImageSide is sent as the
			// FeedItem returns it.
			nameValuePairs.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
			nameValuePairs.add(new BasicNameValuePair("versionNo", "3.2.4"));
			nameValuePairs.add(new BasicNameValuePair("methodName", "getCheckImage"));
			nameValuePairs.add(new BasicNameValuePair("accountId", cipher.encrypt(imageRequest.getAccountId())));
			nameValuePairs.add(new BasicNameValuePair("refNo", cipher.encrypt(imageRequest.getRefNbr())));
			nameValuePairs.add(new BasicNameValuePair("processDate", cipher.encrypt(imageRequest.getPostedDate())));
			nameValuePairs.add(new BasicNameValuePair("checkNbr", cipher.encrypt(imageRequest.getCheckNbr())));
			
			nameValuePairs.add(new BasicNameValuePair("checkImageSide", imageRequest.getSide()));
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			
			wwwResult = serverClient.postProcessRequest(entity, sessionID);
			
			// A reply that is not JSON, or has no "status", throws here and ends in the catch
			// below.
			JSONObject jsonResult = new JSONObject(wwwResult);
			String status = jsonResult.getString("status");
			
			if(status.equalsIgnoreCase("success"))
			{
				msg.what = 1;
				
				// The image arrives as Base64 text; the decoded bytes ride in msg.obj and the
				// handler passes them on as an intent extra.
				byte[] buffer = Base64.decode(jsonResult.getString("checkImage"), Base64.DEFAULT);
				msg.obj = buffer;
			}
			else if(status.equalsIgnoreCase("SESSION_EXPIRED"))
			{
				msg.what = 6;
				msg.obj = new String(jsonResult.getString("errorMsg"));
			}
			else
			{
				msg.what = 2;	
				msg.obj = new String(jsonResult.getString("errorMsg"));
			}
		}
		catch (Exception ex)
		{
			// Every exception, whether from the network, JSON parsing, a missing key or Base64
			// decoding, becomes code 2 with the generic error string.
			msg.what = 2;
			msg.obj = new String(context.getString(R.string.general_error_info));
		}
		
		// Each run sends exactly one message, and the handler needs that message to dismiss the
		// dialog.
		handler.sendMessage(msg);
	}
	
}
