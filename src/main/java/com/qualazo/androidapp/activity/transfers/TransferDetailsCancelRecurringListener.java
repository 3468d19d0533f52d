package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

import com.qualazo.androidapp.backend.TransferService;
import com.qualazo.androidapp.backend.request.TransferTask;
import com.qualazo.androidapp.model.TransferInfo;

final class TransferDetailsCancelRecurringListener implements DialogInterface.OnClickListener {

    private final TransferDetailsActivity activity;

    TransferDetailsCancelRecurringListener(final TransferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        TransferService transferTask = TransferTask.getInstance();
        TransferInfo transferInfo = new TransferInfo();
        transferInfo.setReferenceNumber(activity.detailsBundle.getString("refNo"));
        transferInfo.setRecurring(activity.detailsBundle.getBoolean("isRecurring"));
        transferInfo.setRecurringReferenceId(activity.detailsBundle.getString("recurrrefID"));
        transferTask.cancelTransfer(transferInfo, activity);
    }
}
