/*
 * Loads scheduled transfers or transfer history from the server on a background thread and leaves
 * the results in static lists. loadTransfers and searchTransfers record the request on the single
 * shared instance, show a loading dialog and start run(). run() posts a form to ServerClient,
 * parses the JSON reply and sends code 1, 2 or 6 to a TransferListHandler, which opens the
 * matching screen. The loading dialog doubles as a guard: no new request starts until the handler
 * sets it back to null.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.CodeModelCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.ChannelInfo;
import com.qualazo.androidapp.model.TicketInfo;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class TransferListLoader implements CodeModelCallback, Runnable  {
	
	/**
	 * Created once by getInstance and reused, so every call shares the fields below.
	 */
	private static CodeModelCallback instance = null;
	
	/**
	 * Bound to the thread that built the loader, so handleMessage runs there rather than on the
	 * worker thread that sends the result.
	 */
	private Handler handler;
	
	Context context;
	
	/**
	 * Set by searchTransfers and read only when requestType is 3.
	 */
	TicketInfo form;
	
	LoadingDialog dialog;
	
	// 1: Transfer List  2. Search History  3. Search by accounts and dates
	int requestType;
	
	/**
	 * Filled from the server reply on success; for type 1 its entries are also split into
	 * recurringList and oneTimeList.
	 */
	public static ArrayList transferList;

	public static ArrayList recurringList;
	
	public static ArrayList oneTimeList;
	
	/**
	 * Set from the reply's sendOnDate only for type 1; the handler then passes it on as dueDate.
	 */
	String dueDate;
	
	public TransferListLoader() {
		handler = new TransferListHandler(this);
	}
	
	public final static CodeModelCallback getInstance() {
		if (instance == null) {
			instance = new TransferListLoader();
		}
		return instance;
	}
	
	@Override
	public final void loadTransfers(int type,	Context context) {
		requestType = type;
		this.context = context;
		// All three lists are emptied before the dialog guard, even when no request is started.
		transferList = new ArrayList();
		recurringList=new ArrayList();
		oneTimeList=new ArrayList();
		if (dialog == null) {
			if (NetworkUtils.isNetworkAvailable(context)) { 
				dialog = new LoadingDialog(context, context.getString(R.string.processing_info));
				dialog.show();
				Thread thread = new Thread(this);
				thread.start();
			} else {
				Dialogs.showNetworkError(context);
			}
		}	
	}

	@Override
	public final void searchTransfers(
			Context context, TicketInfo form) {
		requestType = 3;
		this.context = context;
		this.form = form;
		// Only transferList is reset here; recurringList and oneTimeList keep whatever an earlier
		// type 1 load left in them.
		transferList = new ArrayList();
		if (dialog == null) {
			if (NetworkUtils.isNetworkAvailable(context)) { 
				dialog = new LoadingDialog(context, context.getString(R.string.processing_info));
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

		try {

			final StringCipher cipher = StringCipher.getInstance();
			ServerClient.getInstance();
			final String sessionId = Session.getUser().getSessionId();
			final List<NameValuePair> postData = new ArrayList<NameValuePair>();
			
			postData.add(new BasicNameValuePair("mobileClient",
					cipher.encrypt("Android")));
			postData.add(new BasicNameValuePair("versionNo", "3.2.4"));
			
			// Type 2 searches history by period with no account or date filters, and type 3 sends
			// the form's encrypted accounts and dates with searchByPeriod N; a type outside 1 to 3
			// sends no methodName.
			if (requestType == 1) {
				postData.add(new BasicNameValuePair("methodName",
						"getTransferList"));
			} else if (requestType == 2) {

				postData.add(new BasicNameValuePair("methodName",
						"searchTransferHistory"));
				postData.add(new BasicNameValuePair("searchByPeriod","Y"));
			} else if (requestType == 3) {
				postData.add(new BasicNameValuePair("methodName",
						"searchTransferHistory"));
				postData.add(new BasicNameValuePair("fromAccount", cipher.encrypt(form.getFromAccountId())));
				postData.add(new BasicNameValuePair("toAccount", cipher.encrypt(form.getToAccountId())));
				postData.add(new BasicNameValuePair("startDate",cipher.encrypt( form.getStartDate())));
				postData.add(new BasicNameValuePair("endDate", cipher.encrypt(form.getEndDate())));
				postData.add(new BasicNameValuePair("searchByPeriod","N"));
			}

			final String responseString = ServerClient
					.postProcessRequest(new UrlEncodedFormEntity(postData,
							"UTF-8"), sessionId);

			final JSONObject jsonObject = new JSONObject(responseString);
			final String responseStatus = jsonObject.getString("status");
			if (responseStatus.equalsIgnoreCase("success")) {

				if (requestType == 1) {

					dueDate = jsonObject.getString("sendOnDate");
					transferList = ResponseParser.parseTransfers(jsonObject,
							requestType);

				} else {

					transferList = ResponseParser
							.parseTransferHistory(jsonObject);
				}
				// Split by isRecurring: for three transfers flagged true, false, true,
				// recurringList gets two and oneTimeList gets one. Each entry must be a
				// ChannelInfo or the cast throws into the catch below.
				if(requestType == 1){
					for(int i=0;i<transferList.size();i++){
						if(((ChannelInfo)transferList.get(i)).isRecurring()){
							recurringList.add(transferList.get(i));
						}
						else{
							oneTimeList.add(transferList.get(i));
						}
					}
				}
				msgDTO.what = 1;
			} else {
				// SESSION_EXPIRED is matched ignoring case and reported as code 6 with the
				// server's errorMsg; any other non-success status becomes code 2.
				if (responseStatus.equalsIgnoreCase("SESSION_EXPIRED")) {
					msgDTO.what = 6;
					msgDTO.obj = new String(jsonObject.getString("errorMsg"));
				} else {
				msgDTO.what = 2;
				msgDTO.obj = new String(jsonObject.getString("errorMsg"));
				}
			}
		} catch (Exception connectException) {
			msgDTO.what = 2;
			msgDTO.obj = new String(
					context.getString(R.string.general_error_info));
		}

		handler.sendMessage(msgDTO);

	}
	
}
