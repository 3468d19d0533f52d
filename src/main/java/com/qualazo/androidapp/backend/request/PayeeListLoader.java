/*
 * Fetches the logged-in user's payee list on a worker thread and reports through PayeeListHandler.
 * loadPayees resets the static payees list, shows a LoadingDialog and starts run(); run posts a
 * getPayeeList request with the session id and, on success, stores sendOnDate and the parsed
 * payees before sending code 1. progressDialog doubles as a busy flag that the handler clears when
 * the result arrives.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.DoneCallback;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.dialog.Dialogs;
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
 * Request payees list from server
 *
 */
public final class PayeeListLoader implements DoneCallback, Runnable {
    /**
     * Single instance
     */
    private static DoneCallback instance;

    /**
     * Asynhronous activity handler
     */
    private Handler handler = new PayeeListHandler(this);

    /**
     * Progress dialog during communication
     */
    LoadingDialog progressDialog;

    /**
     * Parent context
     */
    Context context;

    /**
     * Loaded payees list
     */
    public static ArrayList payees;

    /**
     * Send on date
     */
    String sendOnDate;

    /**
     * Get instance of the loader
     *
     * @return single instance
     */
    public static DoneCallback getInstance() {
        // Lazy shared instance, so the busy check on progressDialog applies across every caller
        // that uses it.
        if (instance == null) {
            instance = new PayeeListLoader();
        }

        return instance;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation to start loading process
     *
     * @param parent Parent context
     */
    @Override
    public final void loadPayees(final Context parent) {
        context = parent;
        // The reset happens even when a load is pending or the network check fails, so payees
        // stays empty until a run succeeds and replaces it.
        payees = new ArrayList();
        // A non-null dialog means a load is still pending; the call then only updates context and
        // clears payees.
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
     * Run in separate thread, connect to server and load payee list
     */
    @Override
    public final void run() {
        Message msg = new Message();
        List<NameValuePair> parameters;
        try {
            StringCipher cryptoController = StringCipher.getInstance();
            ServerClient.getInstance();
            // Uses the current user's session id; with no user set, the exception becomes a
            // generic error.
            String session = Session.getUser().getSessionId();
            parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("mobileClient", cryptoController.encrypt("Android")));
            parameters.add(new BasicNameValuePair("versionNo", "3.2.4"));
            parameters.add(new BasicNameValuePair("methodName", "getPayeeList"));
            String response = ServerClient.postRequest(new UrlEncodedFormEntity(parameters, HTTP.UTF_8), session);
            JSONObject jsonobj = new JSONObject(response);
            if (jsonobj.getString("status").equalsIgnoreCase("success")) {
                // sendOnDate is read before the payees are parsed; if that key is missing,
                // getString throws and the whole result becomes code 2 with payees left empty.
                sendOnDate = jsonobj.getString("sendOnDate");
                // payees is assigned only after parsing completes, so a parse failure leaves the
                // empty list set by loadPayees.
                payees = ResponseParser.parsePayees(jsonobj);
                msg.what = 1;
            } else if (jsonobj.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                msg.what = 6;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            } else {
                msg.what = 2;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            }
        } catch (Exception e) {
            // Any exception is reported as code 2 with the generic error text from resources,
            // which the handler shows through showErrorMessage.
            msg.what = 2;
            msg.obj = new String(context.getString(R.string.general_error_info));
        }
        // Queued to the handler's thread, which dismisses the dialog and then reads payees and
        // sendOnDate.
        handler.sendMessage(msg);
    }
}
