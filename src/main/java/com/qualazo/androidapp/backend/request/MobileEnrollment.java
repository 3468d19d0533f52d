/*
 * Sends an enrollment request for a phone number and an action string on a worker thread, using
 * the logged-in session id, and reports back through MobileEnrollmentHandler. enroll stores the
 * number, context and action, shows a LoadingDialog and starts run(), unless a pending request
 * still holds a dialog. run encodes the result into a Message: what gives the outcome and, for
 * errors, arg1 tells the handler whether to only show an alert (0) or go on to the account list
 * (1).
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.PairCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Enroll for mobile with the given phone number and action
 *
 */
public final class MobileEnrollment implements PairCallback, Runnable {
    /**
     * Single instance
     */
    public static PairCallback instance;

    /**
     * Asynhronous activity handler
     */
    private Handler handler = new MobileEnrollmentHandler(this);

    /**
     * Progress dialog during communication
     */
    LoadingDialog progressDialog;

    /**
     * Parent context
     */
    public Context context;

    /**
     * Phone number input
     */
    private String phoneNumber;

    /**
     * Action
     */
    String action;

    /**
     * Get instance of the loader
     *
     * @return single instance
     */
    public static PairCallback getInstance() {
        // Lazy shared instance; the handler reads its action field when a result arrives, so all
        // callers share one stored action at a time.
        if (instance == null) {
            instance = new MobileEnrollment();
        }

        return instance;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation to start loading process
     *
     * @param parent      Parent context
     * @param number      Phone number
     * @param enrollAction Action
     */
    @Override
    public final void enroll(final Context parent, final String number, final String enrollAction) {
        phoneNumber = number;
        context = parent;
        action = enrollAction;
        // While a request is pending progressDialog is non-null and no thread starts, but the
        // stored number, context and action are still replaced.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(parent)) {
                progressDialog = new LoadingDialog(parent, parent.getString(R.string.processing_info));
                progressDialog.show();
                new Thread(this).start();
            } else {
                Dialogs.showNetworkError(parent);
            }
        }
    }

    /**
     * Run in separate thread, connect to server and enroll for mobile
     */
    @Override
    public final void run() {
        Message msg = new Message();
        List<NameValuePair> parameters;
        try {
            StringCipher cryptoController = StringCipher.getInstance();
            ServerClient.getInstance();
            // Needs a logged-in user; if no user is set, the exception from this call is caught
            // and reported as a generic error.
            String session = Session.getUser().getSessionId();
            parameters = new ArrayList<NameValuePair>();
            // Only the phone number and the client name are encrypted; the action is sent as
            // given.
            parameters.add(new BasicNameValuePair("phoneNumber", cryptoController.encrypt(phoneNumber)));
            parameters.add(new BasicNameValuePair("versionNo", "3.2.4"));
            parameters.add(new BasicNameValuePair("action", action));
            parameters.add(new BasicNameValuePair("mobileClient", cryptoController.encrypt("Android")));
            parameters.add(new BasicNameValuePair("methodName", "enrollForMobile"));
            String response = ServerClient.postRequest(new UrlEncodedFormEntity(parameters, HTTP.UTF_8), session);
            JSONObject jsonobj = new JSONObject(response);
            if (jsonobj.getString("status").equalsIgnoreCase("success")) {
                msg.what = 1;
            } else if (jsonobj.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                msg.what = 6;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            } else {
                // has() guards the lookup because getString throws on a missing key. Example:
                // errorCode "011" or "11" gives arg1 0, an alert only; "12" or no errorCode at all
                // gives arg1 1.
                if (!jsonobj.has("errorCode") || jsonobj.getString("errorCode") == null) {
                    msg.arg1 = 1;
                } else {
                    String errorCode = jsonobj.getString("errorCode");
                    if (errorCode.equalsIgnoreCase("011") || errorCode.equalsIgnoreCase("11")) {
                        msg.arg1 = 0;
                    } else {
                        msg.arg1 = 1;
                    }
                }
                msg.what = 2;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            }
        }
        catch (Exception e) {
            // Exceptions use arg1 1, so the handler treats them like any other error and still
            // goes on to load accounts, passing the generic message.
            msg.arg1 = 1;
            msg.what = 2;
            msg.obj = new String(context.getString(R.string.general_error_info));
        }

        // The handler dismisses the dialog and clears progressDialog, which lets the next enroll
        // call start a thread.
        handler.sendMessage(msg);
    }
}
