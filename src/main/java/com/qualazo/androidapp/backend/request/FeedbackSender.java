/*
 * Sends a user's feedback to the server on a worker thread and reports the outcome through a
 * FeedbackHandler bound to the thread that created this object. sendFeedback stores the context
 * and the ProductSpec in fields, shows an indeterminate ProgressDialog and starts a thread that
 * runs run(). run reads those fields, posts a form request, maps the JSON status to a message code
 * and hands it to the handler, which dismisses the dialog and shows the result. Because one shared
 * instance is reused, the fields always hold whatever the latest call stored.
 */
package com.qualazo.androidapp.backend.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ItemCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.ProductSpec;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Post feedback to the server
 *
 */
public final class FeedbackSender implements ItemCallback, Runnable {
    /**
     * Single instance
     */
    private static ItemCallback instance;

    /**
     * Asynhronous activity handler
     */
    private Handler handler = new FeedbackHandler(this);

    /**
     * Feedback details to be sent
     */
    private ProductSpec details;

    /**
     * Progress dialog during communication
     */
    ProgressDialog progressDialog;

    /**
     * Parent context
     */
    Context context;

    /**
     * Get instance of the loader
     *
     * @return single instance
     */
    public static ItemCallback getInstance() {
        // Lazily creates the one instance on the first call; later calls return the same object,
        // so its fields carry over from one request to the next.
        if (instance == null) {
            instance = new FeedbackSender();
        }

        return instance;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation to start loading process
     *
     * @param parent Parent context
     * @param info   Feedback details
     */
    @Override
    public final void sendFeedback(final Context parent, final ProductSpec info) {
        // Both fields are set before the thread starts so run() sees this request's details; the
        // handler also reads context later to show its dialogs.
        details = info;
        context = parent;
        // Without a connection no thread is started and no progress dialog is shown; only the
        // network error dialog appears.
        if (NetworkUtils.isNetworkAvailable(parent)) {
            // FeedbackHandler dismisses this dialog as soon as any message arrives, whatever its
            // code.
            progressDialog = ProgressDialog.show(parent, "", parent.getString(R.string.processing_transaction_info), true);
            new Thread(this).start();
        } else {
            Dialogs.showNetworkError(parent);
        }
    }

    /**
     * Run in separate thread, connect to server and execute service
     */
    @Override
    public final void run() {
        // msg.what carries the outcome: 1 for success, 2 for an error with its text in obj, and 6
        // for an expired session with the server's text in obj.
        Message msg = new Message();
        List<NameValuePair> parameters;
        try {
            StringCipher cryptoController = StringCipher.getInstance();
            ServerClient.getInstance();
            // The session string stays empty, so feedback is posted without a session id and needs
            // no logged-in user.
            String session = "";
            parameters = new ArrayList<NameValuePair>();
            // Client name, unique id, OS version, IMEI, phone and email pass through
            // StringCipher.encrypt; userName, subject and body are sent as given.
            parameters.add(new BasicNameValuePair("mobileClient", cryptoController.encrypt("Android")));
            parameters.add(new BasicNameValuePair("versionNo", "3.2.4"));
            parameters.add(new BasicNameValuePair("methodName", "sendFeedback"));
            parameters.add(new BasicNameValuePair("uniqueId", cryptoController.encrypt(details.getUniqueId())));
            parameters.add(new BasicNameValuePair("OSVersion", cryptoController.encrypt(details.getOsVersion())));
            parameters.add(new BasicNameValuePair("imeiNumber", cryptoController.encrypt(details.getImeiNumber())));
            parameters.add(new BasicNameValuePair("userName", details.getUserName()));
            parameters.add(new BasicNameValuePair("phoneNo", cryptoController.encrypt(details.getPhone())));
            parameters.add(new BasicNameValuePair("emailID", cryptoController.encrypt(details.getEmail())));
            parameters.add(new BasicNameValuePair("feedbackSubject", details.getSubject()));
            parameters.add(new BasicNameValuePair("feedbackBody", details.getBody()));
            // Parameters are form-encoded as UTF-8, so non-ASCII text in the subject or body is
            // kept.
            String response = ServerClient.postRequest(new UrlEncodedFormEntity(parameters, HTTP.UTF_8), session);
            JSONObject jsonobj = new JSONObject(response);
            // The status match ignores case, so "SUCCESS" also counts; any status other than
            // success or SESSION_EXPIRED falls to the error branch and uses errorMsg.
            if (jsonobj.getString("status").equalsIgnoreCase("success")) {
                msg.what = 1;
            } else if (jsonobj.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                msg.what = 6;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            } else {
                msg.what = 2;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            }
        } catch (Exception e) {
            msg.what = 2;
            msg.obj = new String(context.getString(R.string.general_error_info));
        }

        // sendMessage queues the message on the handler's looper, so the dialog and message boxes
        // are handled on that thread rather than on this worker thread.
        handler.sendMessage(msg);
    }
}
