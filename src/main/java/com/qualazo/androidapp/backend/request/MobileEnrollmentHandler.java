/*
 * Applies the enrollment result on the UI side. On success, and on every error whose arg1 is not
 * 0, it marks the session logged in, rebuilds the session's AccountInfo with a new value in one
 * position, and hands off to AccountListLoader; errors flagged with arg1 0 stop at an alert.
 * Analytics events go through BBTApplication.trackState depending on the action and the current
 * enrollment status, which is read before the AccountInfo is replaced.
 */
package com.qualazo.androidapp.backend.request;

import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.dialog.Dialogs;
import com.qualazo.androidapp.session.AccountInfo;
import com.qualazo.androidapp.session.Session;

/**
 * Handle messages from background thread to UI
 *
 */
final class MobileEnrollmentHandler extends Handler {
    /**
     * Parent object
     */
    final MobileEnrollment owner;

    /**
     * Initializer
     *
     * @param obj Parent object
     */
    MobileEnrollmentHandler(MobileEnrollment obj) {
        owner = obj;
    }

    /**
     * Handle messages from other thread
     *
     * @param msg incoming message object
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.progressDialog.dismiss();
        // Clearing the field lets MobileEnrollment.enroll start another request.
        owner.progressDialog = null;
        switch (msg.what) {
        case 1:
            Session.setLoggedIn(true);
            // The enrollment status is read before setUser replaces the AccountInfo; the "Y" and
            // "M" branches differ only in the tracked product string.
            if(owner.action.equalsIgnoreCase("enroll")) {
                if(Session.getUser().getEnrollmentStatus().equalsIgnoreCase("Y")) {
                    BBTApplication.trackState("Mobile Text Enrollment", "Login-Logoff", "Login-Logoff",
                                              "Login-Logoff", "Event13", ";Mobile Text Enrollment-Mobile App");
                }
                else if(Session.getUser().getEnrollmentStatus().equalsIgnoreCase("M")) {
                    BBTApplication.trackState("Mobile Text Enrollment", "Login-Logoff", "Login-Logoff",
                            "Login-Logoff", "Event13", ";Mobile Text Enrollment-Mobile App-More");
                }
                
                // AccountInfo is rebuilt by copying every current value except the eighth
                // argument, which becomes "N" after an enroll action; any other action sets "M"
                // there. Example: action "enroll" with status "Y" logs the event and builds the
                // AccountInfo with "N".
                Session.setUser(new AccountInfo(Session.getUser().getUserId(),Session.getUser().getSessionId(),Session.getUser().getUserName(),
                                                Session.getUser().isDepositEligible(), Session.getUser().getDepAmtLimit(),
                                                Session.getUser().getOptedForChkDeposit(),Session.getUser().getChkDepositWelcomeMsg(), "N",
                                                Session.getUser().getMaskedOLBNo(), Session.getUser().getMonthlyDepAmtLimit()));
            }
            else {
                Session.setUser(new AccountInfo(Session.getUser().getUserId(),Session.getUser().getSessionId(),Session.getUser().getUserName(),
                                                Session.getUser().isDepositEligible(), Session.getUser().getDepAmtLimit(),
                                                Session.getUser().getOptedForChkDeposit(),Session.getUser().getChkDepositWelcomeMsg(), "M",
                                                Session.getUser().getMaskedOLBNo(), Session.getUser().getMonthlyDepAmtLimit()));
            }
            // On success the account list is loaded with an empty third argument.
            AccountListLoader.getInstance().loadAccounts(owner.context, "getAccountList", "");

            break;
        case 2:
            // arg1 0, set by MobileEnrollment for error codes 011 or 11, shows only an alert and
            // leaves the session untouched.
            if(msg.arg1 == 0)
                Dialogs.showAlert(owner.context, msg.obj.toString());
            else {
                // All other errors still go on: they may log an event, then mark the session
                // logged in, put "M" in the same position and pass the error text as the third
                // argument to loadAccounts.
                if(owner.action.equalsIgnoreCase("enroll") && Session.getUser().getEnrollmentStatus().equalsIgnoreCase("Y")) {
                    BBTApplication.trackState("Mobile Text Enrollment", "Login-Logoff", "Login-Logoff",
                                              "Login-Logoff", "Event13", ";Mobile App Enrollment-Mobile App");
                }
                Session.setLoggedIn(true);
                Session.setUser(new AccountInfo(Session.getUser().getUserId(),Session.getUser().getSessionId(),Session.getUser().getUserName(),
                        Session.getUser().isDepositEligible(), Session.getUser().getDepAmtLimit(),
                        Session.getUser().getOptedForChkDeposit(),Session.getUser().getChkDepositWelcomeMsg(), "M",
                        Session.getUser().getMaskedOLBNo(), Session.getUser().getMonthlyDepAmtLimit()));
                AccountListLoader.getInstance().loadAccounts(owner.context, "getAccountList", msg.obj.toString());
            }
            break;

        // An expired session shows a non-cancelable message and changes no session state.
        case 6:
            Dialogs.showNonCancelableMessage(owner.context, msg.obj.toString());
            break;
        default:
            break;
        }
    }
}
