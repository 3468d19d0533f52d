package com.qualazo.androidapp.backend.request;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final PaymentResultHandler resultHandler;

    CancelClickListener(PaymentResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    // When "OK" button is pressed, the account list for payments is requested again
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Closes this notice before the account list reload, which uses the context the submitter
        // kept from the cancel request.
        dialog.cancel();

        (AccountListLoader.getInstance())
            .loadAccounts(resultHandler.submitter.context, "getAccListForPayment", "");
    }
}
