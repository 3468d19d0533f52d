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

final class PaymentResultHandler extends Handler {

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
        submitter.progressDialog = null;

        switch (result.what) {

            case 2:
                Dialogs.showErrorMessage(submitter.context, result.obj.toString(), true);
                break;
            case 4:
                Intent approvedIntent = new Intent(submitter.context, PaymentApprovedActivity.class);

                approvedIntent.putExtra("payeeName", submitter.payment.getIsbn());
                approvedIntent.putExtra("accountNickName", submitter.payment.getLanguage());
                approvedIntent.putExtra("availableBalanceDisp", submitter.payment.getFormat());
                approvedIntent.putExtra("amount", submitter.payment.getPages());
                approvedIntent.putExtra("dueDate", submitter.payment.getGenre());
                approvedIntent.putExtra("frequency", submitter.payment.getDetailUrl());
                approvedIntent.putExtra("remainingPayment", submitter.payment.getSourceUrl());
                approvedIntent.putExtra("memo", submitter.payment.getKeywords());
                approvedIntent.putExtra("paymentId", result.obj.toString());
                approvedIntent.putExtra("isEditPayment", submitter.payment.isFeatured());

                submitter.context.startActivity(approvedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;

            case 8:

                Intent confirmationIntent = new Intent(submitter.context, PaymentConfirmationActivity.class);
                Bundle myBundle = new Bundle();

                if (result.obj.toString().equalsIgnoreCase("Y")) {
                    myBundle.putBoolean("showScheduledMessage", true);
                } else {
                    myBundle.putBoolean("showScheduledMessage", false);
                }

                myBundle.putCharSequence("payeeNickName", submitter.paymentToCheck.getIsbn());
                myBundle.putCharSequence("payeeId", submitter.paymentToCheck.getAuthor());
                myBundle.putCharSequence("paymentId", submitter.paymentToCheck.getTitle());
                myBundle.putCharSequence("daysToPay", submitter.paymentToCheck.getCoverUrl());
                myBundle.putCharSequence("accountNickName", submitter.paymentToCheck.getLanguage());
                myBundle.putCharSequence("accountId", submitter.paymentToCheck.getEdition());
                myBundle.putCharSequence("frequency", submitter.paymentToCheck.getDetailUrl());
                myBundle.putBoolean("isRecurring", submitter.paymentToCheck.isSponsored());
                myBundle.putCharSequence("recurrrefID", submitter.paymentToCheck.getThumbnailUrl());
                myBundle.putCharSequence("remainingPayment", submitter.paymentToCheck.getSourceUrl());
                myBundle.putCharSequence("memo", submitter.paymentToCheck.getKeywords());
                myBundle.putBoolean("isEditPayment", submitter.paymentToCheck.isFeatured());
                myBundle.putCharSequence("sendOnDate", submitter.paymentToCheck.getGenre());
                myBundle.putCharSequence("amount", submitter.paymentToCheck.getPages());

                if (!submitter.paymentToCheck.isFeatured()) {
                    myBundle.putCharSequence("availableBalance", submitter.paymentToCheck.getFormat());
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
                cancelledDialog.setPositiveButton(submitter.context.getString(R.string.ok_button), new CancelClickListener(this));
                cancelledDialog.show();
                break;

            case 6:
                Dialogs.showNonCancelableMessage(submitter.context, result.obj.toString());

            default : break;
        }
    }
}
