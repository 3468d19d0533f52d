/*
 * Turns PayeeListLoader's result message into UI on the handler's thread: it dismisses and clears
 * the loader's progress dialog, then opens the payment screen if payees were loaded, or shows an
 * error otherwise.
 */
package com.qualazo.androidapp.backend.request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.payments.PaymentActivity;
import com.qualazo.androidapp.dialog.Dialogs;

/**
 * Handle messages from background thread to UI
 *
 */
final class PayeeListHandler extends Handler {
    /**
     * The loader whose progressDialog, context and sendOnDate fields this handler reads.
     */
    final PayeeListLoader owner;

    /**
     * Initializer
     *
     * @param obj Parent object
     */
    PayeeListHandler(PayeeListLoader obj) {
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
        // Clearing the field lets the next loadPayees call start a thread.
        owner.progressDialog = null;
        switch (msg.what) {
        case 1:
            // A success with a null or empty static payees list shows the no-payees error instead
            // of opening the payment screen.
            if (PayeeListLoader.payees == null || PayeeListLoader.payees.size() <= 0) {
                Dialogs.showErrorMessage(owner.context, owner.context.getString(R.string.no_payees_info), true);
            }
            else {
                Intent intent = new Intent(owner.context, PaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditPayment", false);
                // sendOnDate was read from the reply in run() before code 1 was sent;
                // isEditPayment is passed as false.
                bundle.putString("sendOnDate", owner.sendOnDate);
                intent.putExtra("paymentBundle", bundle);
                owner.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            break;
        case 2:
            Dialogs.showErrorMessage(owner.context, msg.obj.toString(), true);
            break;
        case 6:
            Dialogs.showNonCancelableMessage(owner.context, msg.obj.toString());
            break;
        default:
            break;
        }
    }
}
