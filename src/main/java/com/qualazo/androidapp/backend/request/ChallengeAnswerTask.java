/*
 * Sends the user's answer to a security challenge to the server on a background thread and reports
 * the outcome through ChallengeAnswerHandler. answerChallenge stores the inputs, shows a loading
 * dialog and starts a thread that executes run. run posts an encrypted form request with the
 * current session id, parses the JSON status and sends one Message: 1 for success, 2 for failure,
 * 6 for an expired session. The handler dismisses the dialog and calls clearProgressDialog, and a
 * null progressDialog is what lets the next request start, so only one request runs at a time. A
 * single shared instance holds all of this state.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.FlaggedSender;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ChallengeAnswerTask implements FlaggedSender, Runnable {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static FlaggedSender instance;
    /**
     * The question, answer and remember flag are written by answerChallenge on the caller's thread
     * and read by run on the worker thread.
     */
    private String question;
    private String answer;
    private boolean rememberDevice;
    
    /**
     * A Handler built without a looper argument attaches to the looper of the thread that
     * constructs this task, so handleMessage runs there. Creating the instance on the main thread
     * keeps the dialog and activity work on the UI thread.
     */
    private Handler handler = new ChallengeAnswerHandler(this);

    /**
     * Package-private so ChallengeAnswerHandler can dismiss the dialog and start activities or
     * show dialogs from the caller's context.
     */
    Context context;
    LoadingDialog progressDialog;

    public static FlaggedSender getInstance()
    {
        if (instance == null)
            instance = new ChallengeAnswerTask();

        return instance;
    }

    @Override
    public final void answerChallenge(final Context context, final String question, final String answer, boolean remember) {
        this.question = question;
        this.answer = answer;
        this.context = context;
        rememberDevice = remember;

        // A non-null dialog means a request is still in flight, so the call starts nothing. With
        // no network, only the error dialog is shown and progressDialog stays null, leaving the
        // guard open for a retry.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog = new LoadingDialog(context, context.getString(R.string.question_verification_info));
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

        try {
            StringCipher cipher = StringCipher.getInstance();
            ServerClient.getInstance();
            String sessionid = Session.getUser().getSessionId();
            
            // Only mobileClient, the question number and the answer go through the cipher.
            // versionNo, methodName and rememberThisDevice are sent as plain values.
            String mobileClient = cipher.encrypt("Android");
            String versionNo = "3.2.4";
            String methodName = "answerChallenge";
            String questionNo = cipher.encrypt(question);
            String questionAnswer = cipher.encrypt(answer);
            
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            
            params.add(new BasicNameValuePair("mobileClient", mobileClient));
            params.add(new BasicNameValuePair("versionNo", versionNo));
            params.add(new BasicNameValuePair("methodName", methodName));
            params.add(new BasicNameValuePair("challengeQuestionNo", questionNo));
            params.add(new BasicNameValuePair("challengeQuestionAns", questionAnswer));
            // The boolean becomes "Y" or "N", so the parameter is always present.
            if (rememberDevice) {
                params.add(new BasicNameValuePair("rememberThisDevice", "Y"));
            }else{
                params.add(new BasicNameValuePair("rememberThisDevice", "N"));
            }
            
            // A blocking network call, which is why run executes off the caller's thread; the form
            // is encoded as UTF-8.
            String responseText = ServerClient.postProcessRequest(new UrlEncodedFormEntity(params, "UTF-8"), sessionid);
            
            JSONObject response = new JSONObject(responseText);
            
            // Status is compared ignoring case, so "SUCCESS" and "success" both count. getString
            // throws when a key is missing, which lands in the catch below. For example, a failure
            // response without errorMsg ends as code 2 with the general error text rather than the
            // server's.
            if (response.getString("status").equalsIgnoreCase("success")) {
            	// Remember that the first-login challenge has been answered on this device
            	FileOutputStream stream = this.context.openFileOutput("firstTimeLoginAnswered", Context.MODE_PRIVATE);
                // MODE_PRIVATE replaces any earlier content rather than appending. If the write or
                // close throws, the outcome becomes code 2 even though the server accepted the
                // answer.
                stream.write("Y".getBytes());
                stream.close();
                message.what = 1;
            }else if (response.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                message.what = 6;
                message.obj = new String(response.getString("errorMsg"));
            }else if (response.getString("status").equalsIgnoreCase("LOCK_OUT")){
                // A lock-out reaches the user as an ordinary code-2 error; only the tracking call
                // differs.
                message.what = 2;
                message.obj = new String(response.getString("errorMsg"));
                BBTApplication.trackState("Error Locked Account-Lock Out", "Error", "Error Login", "Error Locked Account", "", "");
            }else{
                message.what = 2;
                message.obj = new String(response.getString("errorMsg"));
                // The error code only selects an analytics state; the message shown is errorMsg
                // either way. Codes not listed here are shown without any tracking.
                if(response.has("errorCode") && response.getString("errorCode")!=null) {
	                if(response.getString("errorCode").equalsIgnoreCase("error.code.25")) {
	                	BBTApplication.trackState("Error Already Logged In-25", "Error", "Error Login", "Error Already Logged In", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.171")) {
	                	BBTApplication.trackState("Error Exception Invalid Number-171", "Error", "Error Login", "Error Login Input", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("first_time_logon_info")) {
	                	BBTApplication.trackState("Logon-First Time Logon Info", "Login-Logoff", "Login-Logoff", "Login-Logoff", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.99")) {
	                	BBTApplication.trackState("Error Exception Mobile Unavailable-99", "Error", "Technical Error", "Error Exception", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.100")) {
	                	BBTApplication.trackState("Error Exception System Unavailable-100", "Error", "Technical Error", "Error Exception", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("general_error_info")) {
	                	BBTApplication.trackState("Error Exception General Error Info", "Error", "Technical Error", "Error Exception", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("CON001")) {
	                	BBTApplication.trackState("Error Mobile Unavailable-CON001", "Error", "Technical Error", "Error Exception", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.1")) {
	                	BBTApplication.trackState("Error User ID and Password-1", "Error", "Error Login", "Error Login Input", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.121")) {
	                	BBTApplication.trackState("Error Password Length-121", "Error", "Error Login", "Error Login Input", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.15000")) {
	                	BBTApplication.trackState("Error Password Change-15000", "Error", "Error Login", "Error Password Change", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("user.unregistered")) {
	                	BBTApplication.trackState("Error User-Unregistered", "Error", "Error Login", "Error Unregistered", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("user.challenge.unregistered")) {
	                	BBTApplication.trackState("Error Challenge-Unregistered", "Error", "Error Login", "Error Unregistered", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("incorrect.kba.answer")) {
	                	BBTApplication.trackState("Error Incorrect KBA Answer", "Error", "Error Login", "Error Login Input", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("challenge_question_info")) {
	                	BBTApplication.trackState("Error Challenge Question Info", "Error", "Error Login", "Error Login Input", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.117")) {
	                	BBTApplication.trackState("Error Locked Account-117", "Error", "Error Login", "Error Locked Account", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.777")) {
	                	BBTApplication.trackState("Error Locked Account-777", "Error", "Error Login", "Error Locked Account", "", "");
	                } else if(response.getString("errorCode").equalsIgnoreCase("error.code.779")) {
	                	BBTApplication.trackState("Error Locked Account-779", "Error", "Error Login", "Error Locked Account", "", "");
	                }
                }
            }
            
        } catch (Exception ex) {
            // Covers network, encoding, JSON and file errors alike. It reads context, so context
            // must already be set, which answerChallenge does before starting the thread.
            message.what = 2;
            message.obj = new String(context.getString(R.string.general_error_info));
        }

        // Queues the result on the handler's looper. Each path through run sends exactly one
        // message, which is what guarantees the dialog gets dismissed.
        handler.sendMessage(message);
    }

    /**
     * Called by ChallengeAnswerHandler after dismissing the dialog; setting the field to null
     * reopens the guard in answerChallenge.
     */
    static void clearProgressDialog(ChallengeAnswerTask task)
    {
        task.progressDialog = null;
    }
}
