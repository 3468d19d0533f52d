/*
 * Asks the server for branch or ATM locations, either from structured criteria through
 * searchLocations or from a chosen address through searchByAddress, and passes the outcome to
 * LocationSearchHandler. Each entry point stores its input and a secondarySearch flag in fields,
 * shows a LoadingDialog and starts run() on a new thread. run picks which input to send by that
 * flag, posts the request and parses the reply into the static branchResults or secondaryResults
 * lists. The progressDialog field doubles as a busy flag: while it is non-null new searches start
 * no thread, and the handler clears it when a result arrives.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ChangeCallback;
import com.qualazo.androidapp.dialog.NetworkUtils;
import com.qualazo.androidapp.dialog.ResponseParser;
import com.qualazo.androidapp.dialog.ServerClient;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.dialog.StringCipher;
import com.qualazo.androidapp.model.ReviewEntry;
import com.qualazo.androidapp.model.ShippingInfo;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Request server to load branches by given location parameters
 *
 */
public final class LocationSearch implements ChangeCallback, Runnable {
    /**
     * Single instance
     */
    private static ChangeCallback instance;

    /**
     * Asynhronous activity handler
     */
    private Handler handler = new LocationSearchHandler(this);

    /**
     * Progress dialog during communication
     */
    LoadingDialog progressDialog;

    /**
     * Parent context
     */
    Context context;

    /**
     * Finish parent activity after successful transaction
     */
    boolean finishOnSuccess;

    /**
     * Search type
     */
    public static String searchType = "ALL";

    /**
     * Location search values
     */
    ShippingInfo searchCriteria;

    /**
     * Address search values
     */
    ReviewEntry addressInput;
    
    /**
     * Search parameters provided
     */
    boolean secondarySearch = false;

    /**
     * Success branches list
     */
    public static ArrayList branchResults;

    /**
     * Options returned when the server asks for a secondary search; reset on each address search
     * and filled from parseSearchOptions in run().
     */
    public static ArrayList secondaryResults;

    /**
     * Get instance of the loader
     *
     * @return single instance
     */
    public static ChangeCallback getInstance() {
        // Lazily creates the shared instance; the busy check on progressDialog only covers callers
        // that go through this same object.
        if (instance == null) {
            instance = new LocationSearch();
        }

        return instance;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation to start loading process
     *
     * @param item     Parameters to filter branch locations
     * @param parent   Parent context
     * @param shutdown Close parent window after start operation
     */
    @Override
    public final void searchLocations(final ShippingInfo item, final Context parent, final boolean shutdown) {
        // Criteria path: clears secondarySearch so run() sends the criteria fields, and resets
        // branchResults to an empty list before any reply.
        searchCriteria = item;
        context = parent;
        finishOnSuccess = shutdown;
        secondarySearch = false;
        branchResults = new ArrayList();
        // A fresh ReviewEntry replaces any earlier address input and takes over the location type
        // from the criteria.
        addressInput = new ReviewEntry();
        addressInput.setLocationType(searchCriteria.getLocationType());
        // While a search is in flight progressDialog is non-null, so this call starts no new
        // thread, though the fields above are still overwritten; the handler sets it back to null
        // on completion.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(parent)) {
                progressDialog = new LoadingDialog(parent, parent.getString(R.string.searching_info));
                progressDialog.show();
                new Thread(this).start();
            } else {
                Dialogs.showNetworkError(parent);
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation to start loading process
     *
     * @param item     Parameters to filter branch locations
     * @param parent   Parent context
     * @param shutdown Close parent window after start operation
     */
    @Override
    public final void searchByAddress(final ReviewEntry item, final Context parent, final boolean shutdown) {
        // Address path: sets secondarySearch so run() sends addressInput's fields with searchBy
        // ADDRESS; searchCriteria is not touched and keeps its value from the last criteria
        // search.
        addressInput = item;
        context = parent;
        finishOnSuccess = shutdown;
        secondarySearch = true;
        secondaryResults = new ArrayList();
        // Same busy check and network check as in searchLocations.
        if (progressDialog == null) {
            if (NetworkUtils.isNetworkAvailable(parent)) {
                progressDialog = new LoadingDialog(parent, parent.getString(R.string.searching_info));
                progressDialog.show();
                new Thread(this).start();
            } else {
                Dialogs.showNetworkError(parent);
            }
        }
    }

    /**
     * Run in separate thread, connect to server and load branches
     */
    @Override
    public final void run() {
        // Result codes: 1 when a location list was parsed, 7 when secondary options were parsed, 2
        // for an error and 6 for an expired session; obj holds text only for 2 and 6.
        Message msg = new Message();
        List<NameValuePair> parameters;
        try {
            StringCipher cryptoController = StringCipher.getInstance();
            ServerClient.getInstance();
            parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("mobileClient", cryptoController.encrypt("Android")));
            parameters.add(new BasicNameValuePair("versionNo", "3.2.4"));
            parameters.add(new BasicNameValuePair("methodName", "locateBranchOrATM"));
            // Address search sends lat, lng, state, city and location type from addressInput, with
            // zip and street left blank.
            if (secondarySearch) {
                parameters.add(new BasicNameValuePair("lat", addressInput.getLatitude()));
                parameters.add(new BasicNameValuePair("lng", addressInput.getLongitude()));
                parameters.add(new BasicNameValuePair("zip", ""));
                parameters.add(new BasicNameValuePair("street", ""));
                parameters.add(new BasicNameValuePair("state", addressInput.getState()));
                parameters.add(new BasicNameValuePair("city", addressInput.getCity()));
                parameters.add(new BasicNameValuePair("locationType", addressInput.getLocationType()));
                parameters.add(new BasicNameValuePair("searchBy", "ADDRESS"));
            }
            else {
                // Criteria search sends every field from searchCriteria, including zip and street.
                parameters.add(new BasicNameValuePair("lat", searchCriteria.getLatitude()));
                parameters.add(new BasicNameValuePair("lng", searchCriteria.getLongitude()));
                parameters.add(new BasicNameValuePair("zip", searchCriteria.getZip()));
                parameters.add(new BasicNameValuePair("street", searchCriteria.getStreet()));
                parameters.add(new BasicNameValuePair("state", searchCriteria.getState()));
                parameters.add(new BasicNameValuePair("city", searchCriteria.getCity()));
                parameters.add(new BasicNameValuePair("locationType", searchCriteria.getLocationType()));
                // In the criteria path the searchBy value is taken from the criteria's
                // getPhoneNumber getter.
                parameters.add(new BasicNameValuePair("searchBy", searchCriteria.getPhoneNumber()));
            }
            // Posted through postLocationRequest with an empty session string, so no logged-in
            // user is needed.
            String response = ServerClient.postLocationRequest(new UrlEncodedFormEntity(parameters, HTTP.UTF_8), "");
            JSONObject jsonobj = new JSONObject(response);
            if (jsonobj.getString("status").equalsIgnoreCase("success")) {
                
                // A successful reply must also contain secondarySearch, or getString throws and
                // the catch reports an error. With "Y" the options are parsed against
                // searchCriteria and code 7 is sent; any other value parses the reply as a
                // location list and sends code 1.
                if(jsonobj.getString("secondarySearch").equalsIgnoreCase("Y")) {
                    secondaryResults = ResponseParser.parseSearchOptions(jsonobj, searchCriteria);
                    msg.what = 7;
                }
                else {
                    branchResults = ResponseParser.parseLocations(jsonobj);
                    msg.what = 1;
                }
            } else if (jsonobj.getString("status").equalsIgnoreCase("SESSION_EXPIRED")) {
                msg.what = 6;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            } else {
                msg.what = 2;
                msg.obj = new String(jsonobj.getString("errorMsg"));
            }
        } catch (Exception e) {
            // Any failure, including a JSON parse error, yields code 2 with the generic error
            // text; the result list reset by the entry point then stays empty, since it is only
            // replaced after parsing finishes.
            msg.what = 2;
            msg.obj = new String(context.getString(R.string.general_error_info));
        }

        // Delivers the message to the handler's thread, where the dialog is dismissed and
        // progressDialog cleared.
        handler.sendMessage(msg);
    }
}
