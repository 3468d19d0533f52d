/*
 * Sends one of three payment requests to the server on a background thread: make or edit, cancel,
 * or a check before confirmation. Each entry method stores its context and payment, sets the
 * cancelRequest and checkOnly flags that select the request, shows a loading dialog and starts a
 * thread running run(). run() builds mostly encrypted form parameters from the stored payment,
 * posts them, maps the JSON status to a result code and sends it to a PaymentResultHandler. That
 * handler reads the same fields to open the next screen and clears progressDialog so another
 * request can start. getInstance hands every caller the same lazily created instance, so these
 * fields are shared among them.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.ui.LoadingDialog;
import com.qualazo.androidapp.callback.StateCallback;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.BookInfo;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public final class PaymentSubmitter implements StateCallback, Runnable {

    private static StateCallback instance;

    Context context;
    /**
     * Set by makePayment and cancelPayment; the handler reads it for the approval screen after a
     * make or edit.
     */
    BookInfo payment;
    /**
     * Set only by checkPayment, so a check leaves payment untouched and a make or cancel leaves
     * this untouched.
     */
    BookInfo paymentToCheck;
    /**
     * Non-null from the start of a request until PaymentResultHandler dismisses and clears it;
     * entry methods start nothing while it is set.
     */
    LoadingDialog progressDialog;
    /**
     * When true run() sends cancelPayment; it is tested before checkOnly.
     */
    private boolean cancelRequest;
    /**
     * When true, with cancelRequest false, run() sends checkPaymentDetails.
     */
    private boolean checkOnly;

    public static StateCallback getInstance() {
        // The first call also constructs the PaymentResultHandler field, so it must happen on a
        // thread with a Looper, such as the main thread.
        if (instance == null) {
            instance = new PaymentSubmitter();
        }
        return instance;
    }

    // Makes or edits the given payment
    @Override
    public void makePayment(BookInfo paymentToSend, Context context) {

        this.context = context;
        // Both flags cleared means run() takes the makeOrEditPayment branch.
        this.cancelRequest = false;
        this.checkOnly = false;
        this.payment = paymentToSend;

        // The fields above are already updated even when this guard skips the request because one
        // is in progress.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
                progressDialog.show();

                // This starts the thread on which the run() method will be called
                (new Thread(this)).start();

            } else {
                // No thread starts and progressDialog stays null, so the caller may retry.
                Dialogs.showNetworkError(context);
            }
        }
    }

    // Cancels the given payment
    @Override
    public void cancelPayment(BookInfo paymentToCancel, Context context) {

        this.context = context;
        this.cancelRequest = true;
        this.checkOnly = false;
        this.payment = paymentToCancel;

        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
                progressDialog.show();

                // This starts the thread on which the run() method will be called
                (new Thread(this)).start();

            } else {
                Dialogs.showNetworkError(context);
            }
        }
    }

    // Checks the payment details before the payment is confirmed
    @Override
    public void checkPayment(BookInfo paymentToCheck, Context context) {
 
        this.cancelRequest = false;
        // Routes run() to checkPaymentDetails and the result to code 8.
        this.checkOnly = true;
        this.context = context;
        this.paymentToCheck = paymentToCheck;
        
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_transaction_info));
                progressDialog.show();

                // This starts the thread on which the run() method will be called
                (new Thread(this)).start();

            } else {
                Dialogs.showNetworkError(context);
            }
        }
    }

    // The logic that is executed by this thread
    @Override
    public void run() {

        // Codes sent: 5 cancelled, 8 checked, 4 made or edited, 6 session expired, 2 failure.
        Message result = new Message();
        String response;

        try {
            StringCipher cipher = StringCipher.getInstance();
            ServerClient.getInstance();
            
            // Populating the httpPost request parameters
            String cookie = Session.getUser().getSessionId();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
            nameValuePairs.add(new BasicNameValuePair("versionNo", "3.2.4"));
            
            // The entry methods never set both flags, so exactly one branch runs per request.
            if (cancelRequest) {

                nameValuePairs.add(new BasicNameValuePair("methodName", "cancelPayment"));
                // A cancel sends only identifiers and the recurring flag, with no amount or date;
                // isRecurring goes unencrypted.
                nameValuePairs.add(new BasicNameValuePair("paymentId", cipher.encrypt(payment.getPaymentId())));
                nameValuePairs.add(new BasicNameValuePair("payeeId", cipher.encrypt(payment.getPayeeId())));
                nameValuePairs.add(new BasicNameValuePair("recurrrefID", cipher.encrypt(payment.getRecurrRefId())));
                
                if (payment.isRecurring()) {
                    nameValuePairs.add(new BasicNameValuePair("isRecurring", "Y"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("isRecurring", "N"));
                }
                
            } else if (checkOnly) {

                nameValuePairs.add(new BasicNameValuePair("methodName", "checkPaymentDetails"));
                nameValuePairs.add(new BasicNameValuePair("payeeId", cipher.encrypt(paymentToCheck.getPayeeId())));
                nameValuePairs.add(new BasicNameValuePair("accountId", cipher.encrypt(paymentToCheck.getAccountId())));
                nameValuePairs.add(new BasicNameValuePair("amount", cipher.encrypt(paymentToCheck.getAmount())));
                nameValuePairs.add(new BasicNameValuePair("dueDate", cipher.encrypt(paymentToCheck.getDueDate())));
                nameValuePairs.add(new BasicNameValuePair("paymentId", cipher.encrypt(paymentToCheck.getPaymentId())));
                nameValuePairs.add(new BasicNameValuePair("frequency", cipher.encrypt(paymentToCheck.getFrequency())));
                nameValuePairs.add(new BasicNameValuePair("recurrrefID", cipher.encrypt(paymentToCheck.getRecurrRefId())));
                nameValuePairs.add(new BasicNameValuePair("memo", cipher.encrypt(paymentToCheck.getMemo())));

                if (paymentToCheck.isRecurring()) {
                    nameValuePairs.add(new BasicNameValuePair("isRecurring", "Y"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("isRecurring", "N"));
                }

                // Compared ignoring case; e.g. No End sends noOfPayment 999, while 12 is sent as
                // 12, unencrypted. A null remaining count throws here and ends as the general
                // error.
                if (paymentToCheck.getRemainingPayment().equalsIgnoreCase("No End")) {
                    nameValuePairs.add(new BasicNameValuePair("noOfPayment", "999"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("noOfPayment", paymentToCheck.getRemainingPayment()));
                }

            } else {

                // Same fields as the check branch, but taken from payment instead of
                // paymentToCheck.
                nameValuePairs.add(new BasicNameValuePair("methodName", "makeOrEditPayment"));
                nameValuePairs.add(new BasicNameValuePair("payeeId", cipher.encrypt(payment.getPayeeId())));
                nameValuePairs.add(new BasicNameValuePair("accountId", cipher.encrypt(payment.getAccountId())));
                nameValuePairs.add(new BasicNameValuePair("amount", cipher.encrypt(payment.getAmount())));
                nameValuePairs.add(new BasicNameValuePair("dueDate", cipher.encrypt(payment.getDueDate())));
                nameValuePairs.add(new BasicNameValuePair("paymentId", cipher.encrypt(payment.getPaymentId())));
                nameValuePairs.add(new BasicNameValuePair("frequency", cipher.encrypt(payment.getFrequency())));
                nameValuePairs.add(new BasicNameValuePair("recurrrefID", cipher.encrypt(payment.getRecurrRefId())));
                nameValuePairs.add(new BasicNameValuePair("memo", cipher.encrypt(payment.getMemo())));

                if (payment.isRecurring()) {
                    nameValuePairs.add(new BasicNameValuePair("isRecurring", "Y"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("isRecurring", "N"));
                }

                if (payment.getRemainingPayment().equalsIgnoreCase("No End")) {
                    nameValuePairs.add(new BasicNameValuePair("noOfPayment", "999"));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("noOfPayment", payment.getRemainingPayment()));
                }
            }
            
            // Forming the httpPost request
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
            // Blocks this worker thread until the server replies, with the session id as cookie.
            response = ServerClient.postProcessRequest(formEntity, cookie);

            JSONObject json = new JSONObject(response);

            // getString throws on a missing key, e.g. a success reply without paymentId or
            // showScheduledMessage, and the catch turns that into code 2.
            if (json.getString("status").equalsIgnoreCase("success")) {

                if (cancelRequest) {
                    result.what = 5;
                } else if (checkOnly){
                    result.what = 8;
                    // Any value other than Y, ignoring case, becomes N.
                    if (json.getString("showScheduledMessage").equalsIgnoreCase("Y")) {
                        result.obj = new String("Y");
                    } else {
                        result.obj = new String("N");
                    }
                } else {
                    // The server's payment id travels in result.obj and the handler puts it on the
                    // approval screen.
                    String paymentId =  json.getString("paymentId");
                    result.what = 4;
                    result.obj = new String(paymentId);
                }

            } else if (json.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                result.what = 6;
                result.obj = new String(json.getString("errorMsg"));
            } else { // FAILURE
                result.what = 2;
                result.obj = new String(json.getString("errorMsg"));
            }

        } catch (Exception e) {
            // Any exception becomes code 2 with the general error text from the stored context.
            result.what = 2;
            // General error message displayed to user
            result.obj = new String(context.getString(R.string.general_error_info));
        }

        // The result of processing the request is returned to this handler for processing 
        handler.sendMessage(result);
    }

    /**
     * Created when the instance is constructed; run() sends each result here once.
     */
    private Handler handler = new PaymentResultHandler(this);
}
