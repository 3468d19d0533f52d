/*
 * Receives the result Message that PaymentSubmitter's worker thread sends and turns it into UI on
 * the handler's own thread. It first dismisses and clears the submitter's loading dialog, which
 * lets the submitter accept its next request, then acts on the code: 2 shows an error, 4 opens the
 * approval screen for the submitted payment, 8 opens the confirmation screen for the checked
 * payment, 5 shows a cancellation notice that reloads accounts on OK, and 6 shows a non-cancelable
 * message. It reads the submitter's package-private fields directly, so only the code and one
 * string travel in the message.
 */
package com.qualazo.androidapp.backend.request;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.payments.PaymentApprovedActivity;
import com.qualazo.androidapp.activity.payments.PaymentConfirmationActivity;
import com.qualazo.androidapp.dialog.Dialogs;

/**
 * Uses Handler's no-argument constructor, so it is bound to the Looper of the thread that creates
 * the PaymentSubmitter and handleMessage runs on that thread.
 */
final class PaymentResultHandler extends Handler {

    /**
     * context, payment and paymentToCheck are read from the submitter when the message is handled,
     * so they reflect its latest entry call.
     */
    final PaymentSubmitter submitter;

    // Handles the results posted by the given PaymentSubmitter.
    PaymentResultHandler(PaymentSubmitter pmtMaker) {
        this.submitter = pmtMaker;
    }

    @Override
    public void handleMessage(Message result) {
        super.handleMessage(result);

        // Dismiss the popup window first. 
        submitter.progressDialog.dismiss();
        // Clearing it reopens the progressDialog == null guard in PaymentSubmitter's entry
        // methods.
        submitter.progressDialog = null;

        switch (result.what) {

            case 2:
                // result.obj holds either the server's errorMsg or the general error text.
                Dialogs.showErrorMessage(submitter.context, result.obj.toString(), true);
                break;
            case 4:
                Intent approvedIntent = new Intent(submitter.context, PaymentApprovedActivity.class);

                approvedIntent.putExtra("payeeName", submitter.payment.getPayeeNickName());
                approvedIntent.putExtra("accountNickName", submitter.payment.getAccountNickName());
                approvedIntent.putExtra("availableBalanceDisp", submitter.payment.getAvailableBalance());
                approvedIntent.putExtra("amount", submitter.payment.getAmount());
                approvedIntent.putExtra("dueDate", submitter.payment.getDueDate());
                approvedIntent.putExtra("frequency", submitter.payment.getFrequency());
                approvedIntent.putExtra("remainingPayment", submitter.payment.getRemainingPayment());
                approvedIntent.putExtra("memo", submitter.payment.getMemo());
                // Only the payment id comes from the message; every other extra comes from the
                // payment given to makePayment.
                approvedIntent.putExtra("paymentId", result.obj.toString());
                approvedIntent.putExtra("isEditPayment", submitter.payment.isEditPayment());

                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the
                // target in the task instead of stacking another one.
                submitter.context.startActivity(approvedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;

            case 8:

                Intent confirmationIntent = new Intent(submitter.context, PaymentConfirmationActivity.class);
                Bundle myBundle = new Bundle();

                // The worker sends only Y or N, so this turns the server's showScheduledMessage
                // flag into a boolean.
                if (result.obj.toString().equalsIgnoreCase("Y")) {
                    myBundle.putBoolean("showScheduledMessage", true);
                } else {
                    myBundle.putBoolean("showScheduledMessage", false);
                }

                myBundle.putCharSequence("payeeNickName", submitter.paymentToCheck.getPayeeNickName());
                myBundle.putCharSequence("payeeId", submitter.paymentToCheck.getPayeeId());
                myBundle.putCharSequence("paymentId", submitter.paymentToCheck.getPaymentId());
                myBundle.putCharSequence("daysToPay", submitter.paymentToCheck.getDaysToPay());
                myBundle.putCharSequence("accountNickName", submitter.paymentToCheck.getAccountNickName());
                myBundle.putCharSequence("accountId", submitter.paymentToCheck.getAccountId());
                myBundle.putCharSequence("frequency", submitter.paymentToCheck.getFrequency());
                myBundle.putBoolean("isRecurring", submitter.paymentToCheck.isRecurring());
                myBundle.putCharSequence("recurrrefID", submitter.paymentToCheck.getRecurrRefId());
                myBundle.putCharSequence("remainingPayment", submitter.paymentToCheck.getRemainingPayment());
                myBundle.putCharSequence("memo", submitter.paymentToCheck.getMemo());
                myBundle.putBoolean("isEditPayment", submitter.paymentToCheck.isEditPayment());
                // The checked payment's due date is passed under the key sendOnDate.
                myBundle.putCharSequence("sendOnDate", submitter.paymentToCheck.getDueDate());
                myBundle.putCharSequence("amount", submitter.paymentToCheck.getAmount());

                // Available balance is passed only for new payments, not for edits.
                if (!submitter.paymentToCheck.isEditPayment()) {
                    myBundle.putCharSequence("availableBalance", submitter.paymentToCheck.getAvailableBalance());
                }

                confirmationIntent.putExtra("paymentConfirmBundle", myBundle);
                submitter.context.startActivity(confirmationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;

            case 5:

                BBTApplication.trackState("Cancel Payment", "Bill Pay", "Bill Pay Transactions", "Edit Payments", "event4", "Transaction Completes");

                // This is to display the message "Payment cancelled". Pressing "OK" reloads the account list for payments. 
                AlertDialog.Builder cancelledDialog = new AlertDialog.Builder(submitter.context);
                cancelledDialog.setMessage(submitter.context.getString(R.string.payment_cancelled_info));
                cancelledDialog.setCancelable(false);
                // On OK the listener cancels the dialog and asks AccountListLoader for
                // getAccListForPayment using the submitter's context.
                cancelledDialog.setPositiveButton(submitter.context.getString(R.string.ok_button), new CancelClickListener(this));
                cancelledDialog.show();
                break;

            case 6:
                // With no break, control falls into default, which only breaks; codes not listed
                // do nothing beyond dismissing the dialog.
                Dialogs.showNonCancelableMessage(submitter.context, result.obj.toString());

            default : break;
        }
    }
}
