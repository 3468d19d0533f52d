/*
 * Click handler on the account details screen that recolors the tapped link and opens an alert
 * titled with the total balance heading. The message is the bundle's totalBalMessage string in a
 * padded TextView, and its OK button closes the alert through HelocDialogCloseListener.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class TotalBalanceLinkListener implements View.OnClickListener {
    final AccountDetailsActivity activity;
    private final TextView linkView;
    private final Bundle args;

    TotalBalanceLinkListener(
            AccountDetailsActivity activity,
            TextView linkView,
            Bundle args) {
        this.activity = activity;
        this.linkView = linkView;
        this.args = args;
    }

    public final void onClick(View v) {
        linkView.setLinkTextColor(Color.parseColor("#990033"));
        AlertDialog.Builder bldr = new AlertDialog.Builder(this.activity);
        // Icon resource 0 means the title shows no icon.
        bldr.setIcon(0);
        bldr.setTitle(this.activity.getString(R.string.total_balance_title_heloc));
        TextView message = new TextView(this.activity);
        // A missing totalBalMessage key yields null, which shows as empty text.
        message.setText(this.args.getString("totalBalMessage"));
        message.setTextSize(14f);
        message.setPadding(10, 5, 5, 5);
        // Linkify scans the text already set, so it runs after setText; phone numbers in the
        // message become tappable links.
        Linkify.addLinks(message, Linkify.PHONE_NUMBERS);
        bldr.setView(message);
        bldr.setPositiveButton(this.activity.getResources().getString(R.string.ok_button),
                new HelocDialogCloseListener(this));
        bldr.show();
    }
}
