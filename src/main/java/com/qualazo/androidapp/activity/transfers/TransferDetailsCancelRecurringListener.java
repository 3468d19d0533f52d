/*
 * Confirms cancelling a transfer from the details screen. It builds a ChannelInfo from the
 * screen's details bundle and sends it to the shared TransferTask instance.
 */
package com.qualazo.androidapp.activity.transfers;

import android.content.DialogInterface;

import com.qualazo.androidapp.backend.request.TransferTask;
import com.qualazo.androidapp.callback.ChannelStateCallback;
import com.qualazo.androidapp.model.ChannelInfo;

final class TransferDetailsCancelRecurringListener implements DialogInterface.OnClickListener {

    private final TransferDetailsActivity activity;

    TransferDetailsCancelRecurringListener(final TransferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        // TransferTask.getInstance() supplies one shared task object rather than a new one per
        // click.
        ChannelStateCallback transferTask = TransferTask.getInstance();
        ChannelInfo transferInfo = new ChannelInfo();
        // Bundle keys are read exactly as spelled. A missing key gives null for strings and false
        // for the boolean.
        transferInfo.setRefNo(activity.detailsBundle.getString("refNo"));
        transferInfo.setRecurring(activity.detailsBundle.getBoolean("isRecurring"));
        transferInfo.setRecurringRefId(activity.detailsBundle.getString("recurrrefID"));
        // The details activity is passed along with the request info.
        transferTask.cancelTransfer(transferInfo, activity);
    }
}
