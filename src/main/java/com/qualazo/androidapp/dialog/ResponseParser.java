/*
 * Converts JSON responses into lists of model objects, one static method per response type, with
 * no state shared between calls. Each method fetches one named array from the response, reads
 * every element as text and parses it again as its own JSONObject, copies required fields through
 * setters, and returns the items in array order as a raw ArrayList. Any required key that is
 * absent makes org.json throw JSONException, which propagates to the caller, so one bad element
 * aborts the whole list. The two filter parsers prepend a synthetic "All" entry, and parseAccounts
 * also reads the current user from the Session singleton and turns server balance codes into
 * display labels.
 */
package com.qualazo.androidapp.dialog;

import java.util.ArrayList;

import com.qualazo.androidapp.model.Attribute;
import com.qualazo.androidapp.model.BannerItem;
import com.qualazo.androidapp.model.BookInfo;
import com.qualazo.androidapp.model.ChannelInfo;
import com.qualazo.androidapp.model.ContactDetails;
import com.qualazo.androidapp.model.Credentials;
import com.qualazo.androidapp.model.OrderItem;
import com.qualazo.androidapp.model.ReviewEntry;
import com.qualazo.androidapp.model.SearchFilter;
import com.qualazo.androidapp.model.ShippingInfo;
import com.qualazo.androidapp.model.UserProfile;
import com.qualazo.androidapp.session.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Static helper methods that parse JSON responses into model objects.
 * </p>
 */


public final class ResponseParser {

    /**
     * <p/>
     * This method parses the transaction list
     * </p>
     *
     * @param result
     */
    public static ArrayList parseTransactions(JSONObject result) throws JSONException {

        // An empty transactionList yields an empty list, but a missing transactionList key throws
        // before the loop starts.
        ArrayList banners = new ArrayList();
        JSONArray array = result.getJSONArray("transactionList");

        for (int i = 0; i < array.length(); i++) {
            // The element is fetched with getString and parsed again, so each entry must be a JSON
            // object; a plain string or number element throws JSONException here.
            JSONObject obj = new JSONObject(array.getString(i));
            BannerItem item = new BannerItem();

            item.setType(obj.getString("transType"));
            item.setPostedDate(obj.getString("postedDate"));
            item.setAmount(obj.getString("transAmt"));
            item.setAmountDisplay(obj.getString("transAmtDisp"));
            item.setCheckNbr(obj.getString("checkNbr"));
            item.setRefNbr(obj.getString("refNbr"));
            item.setType(obj.getString("type"));
            item.setDesc(obj.getString("desc"));
            item.setAltDesc(obj.getString("altDesc"));
            item.setStatus(obj.getString("status"));
            // Every key in this block is required; getString throws when one is absent, so the
            // server must send all of them, even if empty.
            item.setViewImageLabel(obj.getString("viewImageLabel"));

            banners.add(item);
        }

        return banners;
    }

    /**
     * <p/>
     * This method create and return Payment Obj
     * </p>
     *
     * @param result, availabilityFilter
     */

    public static ArrayList parsePayments(JSONObject result,
                                          int availabilityFilter) throws JSONException {

        // The list holds one BookInfo per paymentList entry, in server order.
        ArrayList payments = new ArrayList();

        JSONArray array = result.getJSONArray("paymentList");

        int n = array.length();
        for (int i = 0; i < n; i++) {
            JSONObject jobj = new JSONObject(array.getString(i));

            // Instantiate a new Book Info
            BookInfo item = new BookInfo();

            item.setAccountId(jobj.getString("accountId"));
            item.setAccountNickName(jobj.getString("accountNickName"));
            item.setAvailableBalance(jobj.getString("availableBalanceDisp"));
            item.setPayeeName(jobj.getString("payeeName"));
            item.setPayeeNickName(jobj.getString("payeeNickName"));

            item.setPayeeId(jobj.getString("payeeId"));
            item.setPaymentId(jobj.getString("paymentId"));
            item.setAmount(jobj.getString("amount"));
            item.setAmountDisplay(jobj.getString("amountDisp"));
            item.setDueDate(jobj.getString("dueDate"));
            item.setDaysToPay(jobj.getString("daysToPay"));

            item.setRecurrRefId(jobj.getString("recurrrefID"));
            item.setFrequency(jobj.getString("frequency"));
            item.setRemainingPayment(jobj.getString("remainingPayment"));
            item.setReferenceNo(jobj.getString("refernceNo"));
            item.setMemo(jobj.getString("memo"));
            item.setStatus(jobj.getString("status"));

            // Only "Y", in any case, marks a payment recurring; "N", "" or any other text gives
            // false, while an absent key throws.
            if (jobj.getString("isRecurring").equalsIgnoreCase("Y")) {
                item.setRecurring(true);
            } else {
                item.setRecurring(false);
            }

            // The scheduled flag comes from the caller, not the JSON, so every item from one call
            // gets the same value: 1 gives true, and any other number such as 0, 2 or -1 gives
            // false.
            if (availabilityFilter == 1) {
                item.setScheduled(true);
            } else {
                item.setScheduled(false);
            }

            payments.add(item);
        }
        return payments;
    }

    /**
     * <p/>
     * This method create and return ReviewEntry Obj
     * </p>
     *
     * @param result, selectedLocation
     */
    public static ArrayList parseSearchOptions(JSONObject result, ShippingInfo selectedLocation) throws JSONException {
        // Builds one ReviewEntry per secSearchOptions element, mixing response fields with data
        // from the chosen location.
        ArrayList transactions = new ArrayList();
        JSONArray array = result.getJSONArray("secSearchOptions");

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = new JSONObject(array.getString(i));

            // Instantiate a new ReviewEntry
            ReviewEntry item = new ReviewEntry();
            item.setCity(obj.getString("cityName"));
            item.setState(obj.getString("stateName"));
            item.setAddress(obj.getString("address"));
            item.setZip(obj.getString("ZIP"));
            // Every entry takes the location type of selectedLocation, so they all share it;
            // selectedLocation must be non-null whenever the array has at least one element.
            item.setLocationType(selectedLocation.getLocationType());


            // Coordinates are kept as the strings the response holds; no numeric check is made
            // here.
            item.setLongitude(obj.getString("lng"));
            item.setLatitude(obj.getString("lat"));

            transactions.add(item);
        }
        return transactions;
    }

    /**
     * <p/>
     * This method create and return OrderItem Obj
     * </p>
     *
     * @param result
     */
    public static ArrayList parseAccounts(JSONObject result) throws JSONException {
        // Builds one OrderItem per AccountList element, resolving balance codes into labels along
        // the way.
        ArrayList accList = new ArrayList();
        JSONArray array = result.getJSONArray("AccountList");
        int n = array.length();
        for (int i = 0; i < n; i++) {
            JSONObject jobj = new JSONObject(array.getString(i));
            OrderItem item = new OrderItem();

            // The same Session user is attached to every account, so the session must be populated
            // before this parser runs.
            item.setUser(Session.getInstance().getUser());
            item.setNickName(jobj.getString("nickName"));
            item.setAccountId(jobj.getString("accountId"));
            item.setBankId(jobj.getString("bankId"));
            item.setAccountType(jobj.getString("accountType"));
            item.setAccountStatus(jobj.getString("accountStatus"));
            item.setBillPayInd(jobj.getString("accountBillPayInd"));
            item.setTransactionShowInd(jobj.getString("transactionShowInd"));
            item.setTransferFromInd(jobj.getString("accounTransferFromInd"));

            item.setTransferToInd(jobj.getString("accounTransferToInd"));
            item.setTransferFromBalance(jobj.getString("transferFromBalance"));
            item.setTransferToBalance(jobj.getString("transferToBalance"));
            item.setEligibleForChkDeposit(jobj.getString("eligibleForChkDeposit"));
            item.setDisplayGroup(jobj.getString("displayGroup"));

            // asOfDate is optional: absent or empty both store "", and any other value is copied
            // as sent.
            if (jobj.has("asOfDate") && !jobj.getString("asOfDate").equalsIgnoreCase("")) {
                item.setAsOfDate(jobj.getString("asOfDate"));
            } else {
                item.setAsOfDate("");
            }

            // The linked flag follows the value: "Sav 01" gives true with that nickname, while ""
            // or an absent key gives false and an empty nickname.
            if (jobj.has("lnkedAccountNick") && !jobj.getString("lnkedAccountNick").equalsIgnoreCase("")) {
                item.setAMALinked(true);
                item.setLinkedAccountNick(jobj.getString("lnkedAccountNick"));
            } else {
                item.setAMALinked(false);
                item.setLinkedAccountNick("");
            }

            // Same rule as above for the linked DBT account id: a non-empty value sets the flag
            // and id, otherwise false and "".
            if (jobj.has("linkedDBTAcctID") && !jobj.getString("linkedDBTAcctID").equalsIgnoreCase("")) {
                item.setDBTLinked(true);
                item.setLinkedDBTAcctID(jobj.getString("linkedDBTAcctID"));
            } else {
                item.setDBTLinked(false);
                item.setLinkedDBTAcctID("");
            }

            // The deposit charge is set only when eligibleForChkDeposit is "Y" and
            // chkdepositCharge is present; otherwise the setter is not called for this item.
            if (jobj.getString("eligibleForChkDeposit").equalsIgnoreCase("Y")) {
                if (jobj.has("chkdepositCharge")) {
                    if (jobj.getString("chkdepositCharge") != null)
                        item.setChkDepositCharge(jobj.getString("chkdepositCharge"));
                }
            }

            // showInd is required; only "Y", in any case, marks the account as displayed.
            if (jobj.getString("showInd").equalsIgnoreCase("Y")) {
                item.setDisplayed(true);
            } else {
                item.setDisplayed(false);
            }

            // The label starts as "Current Balance" and is kept when currBalKey matches no branch
            // below, so "XYZ" still shows "Current Balance".
            String currentBalKeyVal = "Current Balance";
            // currentBalanceDisp holds a nested JSON object as text; it must contain currBalKey
            // and currBalValue, or parsing throws.
            JSONObject currentBalance = new JSONObject(jobj.getString("currentBalanceDisp"));
            String currBalKey = currentBalance.getString("currBalKey");

            String availBalKeyVal = "Available Balance";
            JSONObject availableBalance = new JSONObject(jobj.getString("availBalDispObj"));
            String availBalKey = availableBalance.getString("availBalKey");


            // Matching ignores case, so "outstd_loan" maps to "Outstanding" and "posted_bal" to
            // "Posted Balance".
            if (currBalKey.equalsIgnoreCase("CURRENT")) {
                currentBalKeyVal = "Current Balance";
            } else if (currBalKey.equalsIgnoreCase("OUTSTD_LOAN")) {
                currentBalKeyVal = "Outstanding";
            } else if (currBalKey.equalsIgnoreCase("MRKT_VAL")) {
                currentBalKeyVal = "Market Value";

            } else if (currBalKey.equalsIgnoreCase("PRINCIPAL")) {
                currentBalKeyVal = "Principal Balance";
            } else if (currBalKey.equalsIgnoreCase("AVAILABLE_BAL")) {
                currentBalKeyVal = "Balance";
            } else if (currBalKey.equalsIgnoreCase("AVAILABLE_CREDIT")) {
                currentBalKeyVal = "Available Credit";
            } else if (currBalKey.equalsIgnoreCase("POSTED_BAL")) {
                currentBalKeyVal = "Posted Balance";
            }

            item.setCurrBalKey(currentBalKeyVal);             // currBal key val
            item.setCurrBalValue(currentBalance.getString("currBalValue"));   // currBal val

            // Only the codes "AVILABLE" and "AVAIL_CREDIT", as written, are recognised; any other
            // code keeps the default "Available Balance".
            if (availBalKey.equalsIgnoreCase("AVILABLE")) {
                availBalKeyVal = "Available Balance";
            } else if (availBalKey.equalsIgnoreCase("AVAIL_CREDIT")) {
                availBalKeyVal = "Available Credit";
            }
            item.setAvailBalKey(availBalKeyVal);
            item.setAvailBalValue(availableBalance.getString("availBalValue"));

            // Three balance forms are stored side by side: the labelled value from
            // availBalDispObj, the raw availableBalance, and availableBalanceDisp below.
            item.setAvailableBalance(jobj.getString("availableBalance"));

            // Optional label/value pairs
            if (!jobj.isNull("additionalInfo")) {
                // isNull is true for both an absent key and JSON null, so either skips this block;
                // an empty array also leaves additionalInfo unset.
                JSONArray jArr = jobj.getJSONArray("additionalInfo");
                if (jArr.length() > 0) {
                    ArrayList additionalInfo = new ArrayList();
                    for (int j = 0; j < jArr.length(); j++) {
                        // Each pair must carry both label and value; one missing key aborts the
                        // whole account list.
                        JSONObject ainfo = new JSONObject(jArr.getString(j));

                        Credentials pair = new Credentials();
                        pair.setLabel(ainfo.getString("label"));
                        pair.setValue(ainfo.getString("value"));

                        additionalInfo.add(pair);
                    }
                    item.setAdditionalInfo(additionalInfo);
                }
            }
            // availableBalanceDisp is required for every account, HELOC or not.
            item.setAvailableBalanceShow(jobj.getString("availableBalanceDisp"));
            // helocTotalBalanceDisplay is parsed only when isHelocAccount is "Y", so other
            // accounts may omit it, but isHelocAccount itself must be present.
            if (jobj.getString("isHelocAccount").equalsIgnoreCase("Y")) {
                item.setHelocAccount(true);

                JSONObject totalBalance = new JSONObject(jobj.getString("helocTotalBalanceDisplay"));


                // The "Total Balance" label is set only for the key "totalBalance", ignoring case;
                // any other key leaves the label unset, but the value and message are still
                // copied.
                if (totalBalance.getString("totalBalKey").equalsIgnoreCase("totalBalance")) {
                    item.setTotalBalKey("Total Balance");
                }
                item.setTotalBalValue(totalBalance.getString("totalBalValue"));
                item.setTotalBalMessage(totalBalance.getString("totalBalMessage"));
            } else {
                item.setHelocAccount(false);
            }

            accList.add(item);
        }
        return accList;
    }

    /**
     * <p/>
     * This method create and return Transfer Obj
     * </p>
     *
     * @param result, scheduled
     */
    public static ArrayList parseTransfers(JSONObject result, int scheduled) throws JSONException {
        // Builds one ChannelInfo per transferHistList element with the full set of scheduling
        // fields.
        ArrayList transfers = new ArrayList();

        JSONArray array = result.getJSONArray("transferHistList");

        int n = array.length();
        for (int i = 0; i < n; i++) {
            JSONObject jobj = new JSONObject(array.getString(i));

            // Instantiate a new Channel Info
            ChannelInfo item = new ChannelInfo();
            item.setFromAccountNickName(jobj.getString("frmAcctNickName"));
            item.setFromAccountId(jobj.getString("frmAccountId"));
            item.setToAccountNickName(jobj.getString("toAcctNickName"));
            item.setToAccountId(jobj.getString("toAccountId"));
            item.setAmount(jobj.getString("amount"));
            item.setAmountDisplay(jobj.getString("amountDisp"));
            // The response's dueDate becomes the transfer date, and remainingTransfers becomes the
            // number of transfers.
            item.setTransferDate(jobj.getString("dueDate"));
            item.setRecurringRefId(jobj.getString("recurrrefID"));
            item.setFrequency(jobj.getString("frequency"));
            item.setNumberOfTransfers(jobj.getString("remainingTransfers"));
            item.setRefNo(jobj.getString("refNo"));
            item.setMemo(jobj.getString("memo"));
            // fromBranch is required; only "Y", in any case, sets it true.
            if (jobj.getString("fromBranch").equalsIgnoreCase("Y")) {
                item.setFromBranch(true);
            } else {
                item.setFromBranch(false);
            }
            item.setStatus(jobj.getString("status"));

            if (jobj.getString("isRecurring").equalsIgnoreCase("Y")) {
                item.setRecurring(true);
            } else {
                item.setRecurring(false);
            }

            // As in parsePayments, the caller's value sets the flag for every item: 1 means
            // scheduled, anything else does not.
            if (scheduled == 1) {
                item.setScheduled(true);
            } else {
                item.setScheduled(false);
            }

            transfers.add(item);
        }

        return transfers;
    }

    /**
     * <p/>
     * This method create and return ContactDetails Obj
     * </p>
     *
     * @param result
     */
    public static ArrayList parseAccountFilters(JSONObject result) throws JSONException {
        // The result always starts with a synthetic "All Accounts" entry, so its size is the
        // number of accounts plus one and real accounts begin at index 1.
        ArrayList accounts = new ArrayList();

        // Create an All Accounts item
        ContactDetails all = new ContactDetails();
        all.setNickName("All Accounts");
        all.setAccountId("");
        all.setAvailBalKey("");
        all.setAvailBalValue("");
        all.setAvailableBalance("");
        all.setAvailableBalanceDisp("");
        accounts.add(all);
        // An absent or null accountInfoList returns a list holding only the "All Accounts" entry,
        // whereas parseAccounts throws in that case.
        if (!result.isNull("accountInfoList")) {
            // Get the Accounts data
            JSONArray array = result.getJSONArray("accountInfoList");

            // Get the accounts list
            int n = array.length();
            for (int i = 0; i < n; i++) {
                JSONObject jobj = new JSONObject(array.getString(i));

                // Instantiate a new Account Filter
                ContactDetails item = new ContactDetails();
                item.setNickName(jobj.getString("nickName"));
                item.setAccountId(jobj.getString("accountId"));
                String availBalKeyVal = "Available Balance";
                // Uses the same availBalKey mapping and "Available Balance" default as
                // parseAccounts, applied to the nested availBalDispObj text.
                JSONObject availableBalance = new JSONObject(jobj.getString("availBalDispObj"));
                String availBalKey = availableBalance.getString("availBalKey");
                if (availBalKey.equalsIgnoreCase("AVILABLE")) {
                    availBalKeyVal = "Available Balance";
                } else if (availBalKey.equalsIgnoreCase("AVAIL_CREDIT")) {
                    availBalKeyVal = "Available Credit";
                }

                item.setAvailBalKey(availBalKeyVal);
                item.setAvailBalValue(availableBalance.getString("availBalValue"));
                item.setAvailableBalance(jobj.getString("availableBalance"));

                item.setAvailableBalanceDisp(jobj.getString("availableBalanceDisp"));
                // Add it to the list of accounts
                accounts.add(item);
            }
        }
        return accounts;
    }

    /**
     * <p/>
     * This method create and return Location Obj
     * </p>
     *
     * @param result
     */
    public static ArrayList parseLocations(JSONObject result) throws JSONException {
        // Builds one ShippingInfo per locationList element; an empty array gives an empty list.
        ArrayList locations = new ArrayList();

        JSONArray array = result.getJSONArray("locationList");

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = new JSONObject(array.getString(i));

            ShippingInfo item = new ShippingInfo();

            item.setLocationKey(obj.getString("locationKey"));
            item.setLocationName(obj.getString("locationName"));
            item.setDistance(obj.getString("distance"));
            item.setLongitude(obj.getString("lng"));
            item.setLatitude(obj.getString("lat"));
            item.setZip(obj.getString("zip"));
            item.setCity(obj.getString("city"));
            item.setStreet(obj.getString("street"));
            item.setState(obj.getString("state"));
            item.setPhoneNumber(obj.getString("phoneNumber"));
            item.setHours(obj.getString("hours"));
            // driveUpWindowHours is the only optional key here: an absent key stores "", and every
            // other key is required.
            if (obj.has("driveUpWindowHours")) {
                item.setDriveUpWindowHours(obj.getString("driveUpWindowHours"));
            } else {
                item.setDriveUpWindowHours("");
            }
            item.setServices(obj.getString("services"));
            item.setLocationType(obj.getString("locationType"));

            // Add the item to the list
            locations.add(item);
        }

        return locations;
    }

    /**
     * <p/>
     * This method create and return attribute Obj
     * </p>
     * <p/>
     * This method parses the payee filter list, headed by an "All Payees" item.
     * </p>
     *
     * @param result
     */
    public static ArrayList parsePayeeFilters(JSONObject result) throws JSONException {
        // The result always starts with an "All Payees" entry that has an empty id and no days to
        // pay, so real payees begin at index 1.
        ArrayList payees = new ArrayList();

        // Create an All Payees item
        Attribute none = new Attribute();
        none.setPayeeId("");
        none.setPayeeName("All Payees");
        none.setPayeeNickName("All Payees");
        none.setDaysToPay("");
        payees.add(none);
        // An absent or null payeeList returns only the placeholder entry.
        if (!result.isNull("payeeList")) {
            // Get the payees data
            JSONArray array = result.getJSONArray("payeeList");

            // Get the payees list
            int n = array.length();
            for (int i = 0; i < n; i++) {
                JSONObject jobj = new JSONObject(array.getString(i));

                // Instantiate a new Payee Filter
                Attribute item = new Attribute();
                item.setPayeeId(jobj.getString("payeeId"));
                item.setPayeeName(jobj.getString("payeeName"));
                item.setPayeeNickName(jobj.getString("payeeNickName"));
                // Filter entries always get an empty days to pay, even when the response includes
                // daysToPay.
                item.setDaysToPay("");

                // Add it to the list of payees
                payees.add(item);
            }
        }
        return payees;
    }

    /**
     * <p/>
     * This method create and return attribute Obj
     * This method parse bill pay payee list
     * </p>
     *
     * @param result
     */
    public static ArrayList parsePayees(JSONObject result) throws JSONException {
        // Unlike parsePayeeFilters, this method requires payeeList and daysToPay and adds no
        // placeholder entry.
        ArrayList payees = new ArrayList();

        JSONArray array = result.getJSONArray("payeeList");

        int n = array.length();

        for (int i = 0; i < n; i++) {
            // Get the current payee
            JSONObject payee = new JSONObject(array.getString(i));

            // Instantiate a new payee attribute
            Attribute item = new Attribute();

            item.setPayeeId(payee.getString("payeeId"));
            item.setPayeeName(payee.getString("payeeName"));
            item.setPayeeNickName(payee.getString("payeeNickName"));
            item.setDaysToPay(payee.getString("daysToPay"));

            payees.add(item);
        }
        return payees;
    }

    /**
     * <p/>
     * This method create and return UserProfile Obj
     * </p>
     *
     * @param result
     */
    public static ArrayList parseCheckDeposits(JSONObject result) throws JSONException {
        // Builds one UserProfile per chkDepTransactionHist element, copying every field as a
        // string.
        ArrayList deposits = new ArrayList();

        JSONArray array = result.getJSONArray("chkDepTransactionHist");

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = new JSONObject(array.getString(i));

            UserProfile item = new UserProfile();
            item.setTransactionId(obj.getString("transactionId"));
            item.setSubmittedDate(obj.getString("submittedDate"));

            item.setModifiedDate(obj.getString("modifiedDate"));
            item.setEnteredAmt(obj.getString("enteredAmt"));
            item.setAccountNo(obj.getString("accountNo"));
            // The key "reconsiledAmt" is read exactly as written, so the response must use that
            // spelling.
            item.setReconciledAmt(obj.getString("reconsiledAmt"));
            item.setSerialNo(obj.getString("serialNo"));
            item.setRoutingNo(obj.getString("routingNo"));
            item.setAccountName(obj.getString("accountName"));

            deposits.add(item);
        }

        return deposits;
    }

    /**
     * <p/>
     * This method create and return SearchFilter Obj
     * </p>
     *
     * @param result
     */
    public static ArrayList parseChallengeQuestions(JSONObject result) throws JSONException {
        // Questions keep the array order; their number, order and set values stay strings and are
        // not sorted or validated here.
        ArrayList filters = new ArrayList();

        JSONArray array = result.getJSONArray("challengeQuestionList");

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = new JSONObject(array.getString(i));

            SearchFilter item = new SearchFilter();

            item.setQuestion(obj.getString("challengeQuestion"));
            item.setQuestionNo(obj.getString("challengeQuestionNo"));
            item.setQuestionOrder(obj.getString("challengeQuestionOrder"));
            item.setQuestionSet(obj.getString("challengeQuestionSet"));

            filters.add(item);
        }

        return filters;
    }

    /**
     * <p/>
     * This method create and return ChannelInfo  Obj
     * </p>
     *
     * @param result
     */
    public static ArrayList parseTransferHistory(JSONObject result) throws JSONException {
        // Reads the same transferHistList key as parseTransfers, but expects the keys "date" and
        // "referenceNumber" and copies only this subset; account ids, frequency and the recurring,
        // scheduled and branch flags are not set here.
        ArrayList transactions = new ArrayList();

        JSONArray array = result.getJSONArray("transferHistList");

        int n = array.length();
        for (int i = 0; i < n; i++) {
            JSONObject obj = new JSONObject(array.getString(i));

            // Instantiate a new Channel Info
            ChannelInfo item = new ChannelInfo();
            item.setFromAccountNickName(obj.getString("frmAcctNickName"));
            item.setToAccountNickName(obj.getString("toAcctNickName"));
            item.setAmount(obj.getString("amount"));
            item.setAmountDisplay(obj.getString("amountDisp"));
            item.setTransferDate(obj.getString("date"));
            item.setRefNo(obj.getString("referenceNumber"));
            item.setStatus(obj.getString("status"));
            item.setMemo(obj.getString("memo"));
            transactions.add(item);
        }
        return transactions;
    }

}
