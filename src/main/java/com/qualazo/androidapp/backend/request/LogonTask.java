/*
 * Runs the sign-on request as one shared instance. logOn stores the context and credentials, shows
 * a loading dialog and starts a thread on run(). run builds a form of mostly encrypted fields,
 * posts it and parses the JSON reply. It then updates Session, saves or deletes the remembered
 * user id file, and sends one result code to LogonHandler, which dismisses the dialog and
 * navigates. The fields context, loginInfo and progressDialog are package-visible because
 * LogonHandler reads them. A non-null progressDialog marks a request in flight.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.UserCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.ArticleInfo;
import com.qualazo.androidapp.session.AccountInfo;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class LogonTask implements UserCallback, Runnable {
	/**
	 * Created lazily by the first getInstance call, and returned to every later caller. Its fields
	 * therefore always hold the most recent logOn's context and credentials.
	 */
	private static UserCallback instance;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread. That is
	 * whichever thread first calls getInstance, and it is where LogonHandler's UI work runs.
	 */
	private Handler handler = new LogonHandler(this);
	
	Context context;
	
	/**
	 * Non-null from the moment logOn shows the dialog until LogonHandler dismisses it and sets it
	 * back to null. While it is set, further logOn calls do nothing.
	 */
	LoadingDialog progressDialog;
	
	ArticleInfo loginInfo;
	
	/**
	 * Replaced with an empty list on every logOn. It is filled from the response only on the
	 * kbaReset path and otherwise stays empty.
	 */
	public static ArrayList questions;
	
	public static UserCallback getInstance() {
		if(instance == null) {
			instance = new LogonTask();
		}
		return instance;
	}

	@Override
	public final void logOn(Context context, ArticleInfo loginInfo) {
		this.loginInfo = loginInfo;
		this.context = context;
		// Resetting the list here keeps questions parsed during an earlier logon from surviving
		// into this one.
		questions = new ArrayList();
		
		if(progressDialog == null) {
			if(NetworkUtils.isNetworkAvailable(context)) {
				progressDialog = new LoadingDialog(context, context.getString(R.string.log_on_info));
				progressDialog.show();
				
				// run executes on the new thread, so it must not touch views. Its only way back to
				// the UI is handler.sendMessage.
				new Thread(this).start();
			}
			else {
				// With no network no dialog is created, so progressDialog stays null and the user
				// can simply try logOn again.
				Dialogs.showNetworkError(context);
			}
		}
	}
	
	@Override
	public final void run() {
		// Every path below sets message.what: 11, 3 or 1 on success, 2 or 10 on failure, and 2 in
		// the catch block.
		Message message = new Message();
		
		try {
			StringCipher cipher = StringCipher.getInstance();
			ServerClient.getInstance();
			
			// Most values go through StringCipher, but UserName, appID, mobileClient, versionNo
			// and methodName are sent as plain text. Both macAddress and imeiNumber carry the
			// encrypted value of getImeiNumber().
			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("uniqueId", cipher.encrypt(loginInfo.getUniqueId())));
			nameValuePairs.add(new BasicNameValuePair("OSVersion", cipher.encrypt(loginInfo.getOsVersion())));
			nameValuePairs.add(new BasicNameValuePair("macAddress", cipher.encrypt(loginInfo.getImeiNumber())));
			nameValuePairs.add(new BasicNameValuePair("imeiNumber", cipher.encrypt(loginInfo.getImeiNumber())));
			nameValuePairs.add(new BasicNameValuePair("UserName", loginInfo.getUserId()));
			nameValuePairs.add(new BasicNameValuePair("appID", "mApp"));
			nameValuePairs.add(new BasicNameValuePair("EncUserName", cipher.encrypt(loginInfo.getUserId())));
			nameValuePairs.add(new BasicNameValuePair("Password", cipher.encrypt(loginInfo.getPassword())));
			nameValuePairs.add(new BasicNameValuePair("mobileClient", "Android"));
			nameValuePairs.add(new BasicNameValuePair("versionNo", "3.2.4"));
			nameValuePairs.add(new BasicNameValuePair("methodName", "signOnTB"));
			
			// The private file "firstTimeLoginAnswered" counts only when its whole content equals
			// "Y", ignoring case. A missing or unreadable file is swallowed and leaves the flag
			// false. The buffer is sized from available(), and a single read is expected to fill
			// it.
			boolean firstTimeAnswered = false;
			try {
				FileInputStream fstream;
				fstream = context.openFileInput("firstTimeLoginAnswered");
				byte[] buffer = new byte[fstream.available()];
				fstream.read(buffer);
				fstream.close();
				String text = new String(buffer);
				if (text.equalsIgnoreCase("Y")) {
					firstTimeAnswered = true;
				} else {
					firstTimeAnswered = false;
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {

			}

			// Example: if the file holds "y", firstTimeLogon is encrypt("N"); if there is no file,
			// it is encrypt("Y").
			if (firstTimeAnswered) {
				nameValuePairs.add(new BasicNameValuePair("firstTimeLogon", cipher.encrypt("N")));
			} else {
				nameValuePairs.add(new BasicNameValuePair("firstTimeLogon", cipher.encrypt("Y")));
			}

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
			
			// Network failures and malformed JSON both throw, and the catch at the bottom turns
			// them into code 2 with the general error text.
			String feedText = ServerClient.postPasswordRequest(entity);
			JSONObject feed = new JSONObject(feedText);
	
			// The status is compared ignoring case. Any value other than "success", including an
			// unexpected one, takes the failure branch.
			if(feed.getString("status").equalsIgnoreCase("success")) {
	            Session.setKeepSignedIn(true);
				boolean doResetQuestions = false;
				// kbaReset is optional, and its absence means no reset. getString would throw on a
				// missing key, so the has() check guards it.
				if (feed.has("kbaReset")) {
					if (feed.getString("kbaReset").equalsIgnoreCase("Y")) {
						doResetQuestions = true;
					}
				}

				// The reset path takes only the session id and the parsed questions. Session user,
				// tracking, check deposit charge and the remembered user id are left untouched,
				// and the handler receives code 11.
				if (doResetQuestions) {
					message.what = 11;
					message.obj = feed.get("USER_SESSION_ID");
					questions = ResponseParser.parseChallengeQuestions(feed);
				} else {
					// getString throws when a key is missing, so every key read from here on is
					// required. If one is absent, the catch posts code 2 even though
					// setKeepSignedIn(true) already ran; the catch then sets it back to false.
					Session.setCheckDepositCharge(feed.getString("checkDepositCharge"));

					// Parse the enableOmniture tag
					if (feed.getString("enableOmniture").equalsIgnoreCase("Y")) {
						Session.setTrackingEnabled(true);
					} else {
						Session.setTrackingEnabled(false);
					}

					String sessionId = feed.getString("USER_SESSION_ID");
					
					String eligibleForChkDeposit = feed.getString("eligibleForChkDeposit");
					// The two AccountInfo constructions differ only in the fourth argument, which
					// is true exactly when eligibleForChkDeposit is "Y" ignoring case.
					if (eligibleForChkDeposit.equalsIgnoreCase("Y")) {
						Session.setUser(new AccountInfo(loginInfo.getUserId(), sessionId, feed.getString("userName"), true, 
								feed.getString("depAmtLimit"), feed.getString("optedForChkDeposit"), 
								feed.getString("chkDepositWelcomeMsg"), feed.getString("showEnrollmentFlow"), 
								feed.getString("maskedOLBNo"), feed.getString("monthlyDepAmtLimit")));	
					} else {
						Session.setUser(new AccountInfo(loginInfo.getUserId(), sessionId, feed.getString("userName"), false, 
								feed.getString("depAmtLimit"), feed.getString("optedForChkDeposit"), 
								feed.getString("chkDepositWelcomeMsg"), feed.getString("showEnrollmentFlow"), 
								feed.getString("maskedOLBNo"), feed.getString("monthlyDepAmtLimit")));
					}
					
					// With remember-me on, the encrypted user id overwrites the private "userid"
					// file. With it off, the file is deleted so an id remembered on an earlier
					// logon does not persist.
					if (loginInfo.isRememberMe()) {
						FileOutputStream fos = context.openFileOutput("userid", Context.MODE_PRIVATE);
						fos.write(cipher.encrypt(loginInfo.getUserId()).getBytes());
						fos.close();
					} else {
						context.deleteFile("userid");
					}

					// With challengeFlag "Y" the handler receives code 3. The Bundle keys match
					// the names LogonHandler reads through getData().getString and forwards as
					// extras.
					if (feed.getString("challengeFlag").equalsIgnoreCase("Y")) {
						message.what = 3;

						Bundle b = new Bundle();
						b.putCharSequence("challengeQuestionNo", feed.getString("challengeQuestionNo"));
						b.putCharSequence("challengeQuestion", feed.getString("challengeQuestion"));
						b.putCharSequence("showRememberMe", feed.getString("showRememberMe"));
						message.setData(b);
					} else {
						// Code 1 makes LogonHandler check the user's showEnrollmentFlow, then
						// either open enrollment or mark the session logged in and load accounts.
						message.what = 1;
					}
				}

			} else {
	            Session.setKeepSignedIn(false);
				message.what = 2;
				
				// Only errorCode VERSION_NOT_SUPPORTED, ignoring case, switches the result to code
				// 10, the download prompt. Every other failure stays code 2. The has() check is
				// what prevents getString from throwing on a missing errorCode.
				if (feed.has("errorCode") && feed.getString("errorCode") != null && feed.getString("errorCode").equalsIgnoreCase("VERSION_NOT_SUPPORTED")) {
					message.what = 10;
				}
				
				// errorMsg is required on failure. Without it getString throws and the catch
				// replaces the server text with general_error_info, still as code 2.
				message.obj = new String(feed.getString("errorMsg"));

				// Each recognised errorCode maps to a fixed set of strings passed to trackState,
				// and unlisted codes are not tracked. Tracking only records the error;
				// message.what and message.obj are already final here. It also runs on the worker
				// thread, before the message is posted.
				if( (feed.has("errorCode")) && (feed.getString("errorCode")!=null)) {
					String errorCodeVar = feed.getString("errorCode");
					// Show tracking errors
					if (errorCodeVar.equalsIgnoreCase("error.code.25")) {
						String errorDetails = "Error Already Logged In-25";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Already Logged In";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("error.code.171")) {
						String errorDetails = "Error Exception Invalid Number-171";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Login Input";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("first_time_logon_info")) {
						String errorDetails = "Logon-First Time Logon Info";
						String channel = "Login-Logoff";
						String hier1 = "Login-Logoff";
						String prop5 = "Login-Logoff";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}  
					else if (errorCodeVar.equalsIgnoreCase("error.code.99")) {
						String errorDetails = "Error Exception Mobile Unavailable-99";
						String channel = "Error";
						String hier1 = "Technical Error";
						String prop5 = "Error Exception";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					} 
					else if (errorCodeVar.equalsIgnoreCase("error.code.100")) {
						String errorDetails = "Error Exception System Unavailable-100";
						String channel = "Error";
						String hier1 = "Technical Error";
						String prop5 = "Error Exception";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					} 
					else if (errorCodeVar.equalsIgnoreCase("general_error_info")) {
						String errorDetails = "Error Exception General Error Info";
						String channel = "Error";
						String hier1 = "Technical Error";
						String prop5 = "Error Exception";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					} 
					else if (errorCodeVar.equalsIgnoreCase("CON001")) {
						String errorDetails = "Error Mobile Unavailable-CON001";
						String channel = "Error";
						String hier1 = "Technical Error";
						String prop5 = "Error Exception";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					} 
					else if (errorCodeVar.equalsIgnoreCase("error.code.1")) {
						String errorDetails = "Error User ID and Password-1";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Login Input";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					} 
					else if (errorCodeVar.equalsIgnoreCase("error.code.121")) {
						String errorDetails = "Error Password Length-121";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Login Input";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("error.code.15000")) {
						String errorDetails = "Error Password Change-15000";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Password Change";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("user.unregistered")) {
						String errorDetails = "Error User-Unregistered";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Unregistered";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("user.challenge.unregistered")) {
						String errorDetails = "Error Challenge-Unregistered";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Unregistered";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("incorrect.kba.answer")) {
						String errorDetails = "Error Incorrect KBA Answer";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Login Input";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("challenge_question_info")) {
						String errorDetails = "Error Challenge Question Info";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Login Input";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("error.code.117")) {
						// Codes 117, 777 and 779 share channel, hierarchy and prop5, and differ
						// only in the detail string.
						String errorDetails = "Error Locked Account-117";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Locked Account";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("error.code.777")) {
						String errorDetails = "Error Locked Account-777";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Locked Account";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					else if (errorCodeVar.equalsIgnoreCase("error.code.779")) {
						String errorDetails = "Error Locked Account-779";
						String channel = "Error";
						String hier1 = "Error Login";
						String prop5 = "Error Locked Account";
						String prop6 = "";
						String events = "";
						BBTApplication.trackState(errorDetails, channel, hier1, prop5, prop6, events);
					}
					//end show tracking errors
				}
				
			}
		} catch(Exception ex) {
            // The catch also undoes a setKeepSignedIn(true) made earlier in a success response
            // that failed later while parsing.
            Session.setKeepSignedIn(false);
			message.what = 2;
			message.obj = new String(context.getString(R.string.general_error_info));
		}
		
		// The message is queued to the handler's Looper thread. It is sent exactly once per run,
		// whatever the outcome.
		handler.sendMessage(message);

	}
	
}
