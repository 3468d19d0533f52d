/*
 * Opens the source account list for the transfer screen with account names and balances, returning
 * the choice under request code 200. With no source accounts, it shows a notice with an OK button
 * instead.
 */
package com.qualazo.androidapp.activity.transfers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.payments.PaymentAccountListActivity;

final class TransferFromAccountClickListener implements View.OnClickListener {

    private final TransferActivity activity;

    TransferFromAccountClickListener(final TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // An empty list skips the picker entirely and shows the explanatory notice.
        if (activity.fromAccountNames.length > 0) {
            // Clears the destination account and its balance first, so an earlier destination is
            // not left beside a newly chosen source.
            activity.toAccountView.setText("");
            activity.toBalanceView.setText("");
            Intent transferFromActIntent = new Intent(activity,
                    PaymentAccountListActivity.class);
            transferFromActIntent.putExtra("AccountList", activity.fromAccountNames);
            // Balances are sent as a separate list beside the names; the picker receives both
            // under fixed keys.
            transferFromActIntent.putExtra("BalanceList", activity.fromAccountBalances);
            transferFromActIntent.putExtra("transferType", activity.getString(R.string.transfer_from));
            transferFromActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Code 200 sets the source pick apart from the destination pick (201).
            activity.startActivityForResult(transferFromActIntent, 200);
        } else {
            final AlertDialog.Builder noticeDialog =
                    new AlertDialog.Builder(activity);
            // The OK handler only cancels the notice; nothing else is done.
            noticeDialog.setPositiveButton(activity.getString(R.string.ok_button),
                    new TransferFromNoAccountDismissListener(this));
            noticeDialog.setMessage(activity.getString(R.string.transfer_from_no_account_info));
            noticeDialog.show();
        }
    }

}
