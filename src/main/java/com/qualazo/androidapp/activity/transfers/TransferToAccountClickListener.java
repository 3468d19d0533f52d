/*
 * Opens the destination account list using the filtered names and balances, returning the choice
 * under request code 201. If the filtered list is empty, it shows a notice with an OK button
 * instead.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.payments.PaymentAccountListActivity;

final class TransferToAccountClickListener implements View.OnClickListener {

    private final TransferActivity activity;

    TransferToAccountClickListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The check uses the filtered destination lists, so an empty filter result leads to the
        // notice even if other accounts exist.
        if (activity.filteredToAccountNames.length > 0) {
            Intent transferToActIntent = new Intent(activity,
                    PaymentAccountListActivity.class);
            transferToActIntent.putExtra("AccountList", activity.filteredToAccountNames);
            transferToActIntent.putExtra("BalanceList", activity.filteredToAccountBalances);
            transferToActIntent.putExtra("transferType",
                    activity.getString(R.string.transfer_to));
            transferToActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // 201 identifies the destination pick; the source pick uses 200.
            activity.startActivityForResult(transferToActIntent, 201);
        } else {
            final AlertDialog.Builder noticeDialog =
                    new AlertDialog.Builder(activity);
            // Pressing OK just cancels the notice and keeps the current selections.
            noticeDialog.setPositiveButton(activity.getString(R.string.ok_button),
                    new TransferToNoAccountDismissListener(this));
            noticeDialog.setMessage(
                    activity.getString(R.string.transfer_to_no_account_info));
            noticeDialog.show();
        }

    }
}
