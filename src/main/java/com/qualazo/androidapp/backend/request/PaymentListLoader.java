/*
 * Fetches payment lists and payment-history search choices from the server on a background thread
 * and publishes them in public static lists. Each of the three entry methods records a mode in
 * instance fields (searchMode, listType, searchInput, context), resets the static lists it will
 * fill, shows a loading dialog and starts a thread running run(). run() reads those fields to
 * choose the form parameters, posts them, parses the JSON reply into the static lists and
 * sendOnDate, and sends one Message with a result code to the handler built for this instance. The
 * worker writes the lists before it sends that message, so they are filled by the time the message
 * arrives.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.ui.LoadingDialog;
import com.qualazo.androidapp.callback.CodeCallback;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.BookInfo;
import com.qualazo.androidapp.model.Coupon;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public final class PaymentListLoader implements CodeCallback, Runnable {

    /**
     * Created on the first getInstance call and then reused, so callers of getInstance share the
     * same mode fields, dialog and handler.
     */
    private static CodeCallback instance;

    /**
     * Non-null while a request is under way; each entry method starts nothing while it is set.
     */
    LoadingDialog progressDialog;
    /**
     * Context from the most recent entry call; run() also uses it for the general error text when
     * a request fails.
     */
    Context context;
    /**
     * True only after loadSearchChoices; it makes run() ask for the search choices instead of a
     * payment list.
     */
    boolean searchMode;
    /**
     * Value 3 means a history search; set by loadPayments or searchPayments and read in run() both
     * to choose parameters and to decide whether to split recurring payments.
     */
    int listType;
    /**
     * Taken from the reply's sendOnDate field after each successful payment-list request;
     * search-choice requests leave it unchanged.
     */
    String sendOnDate;

    // Coupon object is used to hold search criteria.
    private Coupon searchInput;

    // Returns the shared instance of this class
    public static CodeCallback getInstance() {

        // Created on first use and returned unchanged afterwards.
        if (instance == null) {
            instance = new PaymentListLoader();
        }

        return instance;
    }

    // Loads the scheduled (1) or recent (2) payment list.
    @Override
    public void loadPayments(int pType, Context context) {

        listType = pType;
        this.context = context;
        // Cleared so run() takes the payment-list branch even if search choices were loaded last.
        searchMode = false;

        // The three lists are replaced with empty ones before the guard below, so they are reset
        // even when no request starts because one is already running.
        payments = new ArrayList();
        nonRecurringPayments = new ArrayList();
        recurringPayments = new ArrayList();

        // While a request is in progress this call changes only the fields above.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));
                progressDialog.show();

                // This starts the thread on which the run() method will be called
                (new Thread(this)).start();

            } else {
                // With no network no thread starts and progressDialog stays null, so a later call
                // can try again.
                Dialogs.showNetworkError(context);
            }
        }
    }

    // Loads the choices for the payment history search.
    @Override
    public void loadSearchChoices(Context context) {

        this.context = context;
        // run() will post getPmtHistSearchInput and fill only searchAccounts and searchPayees.
        searchMode = true;

        searchAccounts = new ArrayList();
        searchPayees = new ArrayList();

        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));
                progressDialog.show();

                // This starts the thread on which the run() method will be called
                (new Thread(this)).start();

            } else {
                Dialogs.showNetworkError(context);
            }
        }
    }

    // Searches the payment history with the given criteria.
    @Override
    public void searchPayments(Context context, Coupon paymentSearchInput) {

        // recurringPayments and nonRecurringPayments are not reset here and keep whatever they
        // held.
        listType = 3;
        this.context = context;
        // run() reads all four criteria from this object for type 3; a null here ends in the
        // general error.
        this.searchInput = paymentSearchInput;
        searchMode = false;

        payments = new ArrayList();

        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                progressDialog = new LoadingDialog(context, context.getString(R.string.processing_info));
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

        // Filled with a result code: 1 success, 6 session expired, 2 any failure.
        Message result = new Message();
        String response;

        try {
            StringCipher cipher = StringCipher.getInstance();
            ServerClient.getInstance();

            // Populating the httpPost request parameters
            String cookie = Session.getUser().getSessionId();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Only the client name is encrypted; every other parameter in this list is sent as
            // plain text.
            nameValuePairs.add(new BasicNameValuePair("mobileClient", cipher.encrypt("Android")));
            nameValuePairs.add(new BasicNameValuePair("versionNo", "3.2.4"));

            // searchMode is checked first, so listType is ignored for search-choice requests.
            if (searchMode) {

                nameValuePairs.add(new BasicNameValuePair("methodName", "getPmtHistSearchInput"));

            } else {

                nameValuePairs.add(new BasicNameValuePair("methodName", "getPaymentList"));

                // A listType other than 1, 2 or 3 sends only the method name, with no type or
                // filter fields.
                if (listType == 1) {
                    // Scheduled payments. 
                    nameValuePairs.add(new BasicNameValuePair("typeInd", "SCHEDULED"));
                    nameValuePairs.add(new BasicNameValuePair("paymentHistorySearch", "N"));
                    nameValuePairs.add(new BasicNameValuePair("payeeId", ""));
                    nameValuePairs.add(new BasicNameValuePair("fromAccountId", ""));
                    nameValuePairs.add(new BasicNameValuePair("startDate", ""));
                    nameValuePairs.add(new BasicNameValuePair("endDate", ""));
                } else if (listType == 2) {
                    // Recent payments.
                    nameValuePairs.add(new BasicNameValuePair("typeInd", "RECENT"));
                    nameValuePairs.add(new BasicNameValuePair("paymentHistorySearch", "N"));
                    nameValuePairs.add(new BasicNameValuePair("payeeId", ""));
                    nameValuePairs.add(new BasicNameValuePair("fromAccountId", ""));
                    nameValuePairs.add(new BasicNameValuePair("startDate", ""));
                    nameValuePairs.add(new BasicNameValuePair("endDate", ""));
                } else if (listType == 3) {
                    // History search reuses the RECENT type with paymentHistorySearch set to Y and
                    // the caller's payee, account and date range.
                    nameValuePairs.add(new BasicNameValuePair("typeInd", "RECENT"));
                    nameValuePairs.add(new BasicNameValuePair("paymentHistorySearch", "Y"));
                    nameValuePairs.add(new BasicNameValuePair("payeeId", searchInput.getPayeeId()));
                    nameValuePairs.add(new BasicNameValuePair("fromAccountId", searchInput.getFromAccountId()));
                    nameValuePairs.add(new BasicNameValuePair("startDate", searchInput.getStartDate()));
                    nameValuePairs.add(new BasicNameValuePair("endDate", searchInput.getEndDate()));
                }
            }

            // Forming the httpPost request
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
            // Blocks this worker thread until the server replies; the session id from Session is
            // passed as the cookie.
            response = ServerClient.postProcessRequest(formEntity, cookie);
            JSONObject json = new JSONObject(response);

            // A missing status, errorMsg or sendOnDate key makes getString throw, which lands in
            // the catch and gives code 2 with the general message.
            if (json.getString("status").equalsIgnoreCase("success")) {

                if (searchMode) {

                    searchAccounts = ResponseParser.parseAccountFilters(json);
                    searchPayees = ResponseParser.parsePayeeFilters(json);

                } else {

                    sendOnDate = json.getString("sendOnDate");
                    payments = ResponseParser.parsePayments(json, listType);

                    // Only scheduled lists are split; e.g. three parsed payments with one
                    // recurring give recurringPayments size 1 and nonRecurringPayments size 2.
                    if (listType == 1) {

                        // Segregate the recurring and non-recurring payments
                        for (int i=0; i<payments.size(); i++) {

                            // parsePayments returns a raw list whose items are cast to BookInfo
                            // here.
                            BookInfo payment = (BookInfo) payments.get(i);
                            if (payment.isRecurring()) {
                                recurringPayments.add(payment);
                            } else {
                                nonRecurringPayments.add(payment);
                            }
                        }
                    }
                }

                result.what = 1;

            } else if (json.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                result.what = 6;
                result.obj = new String(json.getString("errorMsg"));
            } else { // Failure
                result.what = 2;
                result.obj = new String(json.getString("errorMsg"));
            }

        } catch (Exception e) {
            // Any exception, including a JSON parse error or a null session user, becomes code 2
            // with the general error text.
            result.what = 2;
            // General error message displayed to user
            result.obj = new String(context.getString(R.string.general_error_info));
        }

        // The result of processing the request is returned to this handler for processing 
        handler.sendMessage(result);
    }

    // Global static data
    public static ArrayList recurringPayments;
    public static ArrayList nonRecurringPayments;
    /**
     * Written on the worker thread and readable by any class; each entry method replaces the ones
     * it will fill.
     */
    public static ArrayList payments;
    public static ArrayList searchAccounts;
    public static ArrayList searchPayees;

    /**
     * Built with this instance so it can reach its fields; run() sends one result message here per
     * run.
     */
    private Handler handler = new PaymentListHandler(this);
}
