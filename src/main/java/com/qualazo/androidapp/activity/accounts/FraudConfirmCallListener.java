/*
 * Click handler on the fraud protection confirm screen that, like FraudCallListener, recolors the
 * tapped link and calls the check_card_call_no number as a "tel:+1-" URI.
 */
package com.qualazo.androidapp.activity.accounts;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

final class FraudConfirmCallListener implements View.OnClickListener {
    final FraudProtectionConfirmActivity activity;
    private final TextView linkView;

    FraudConfirmCallListener(
            FraudProtectionConfirmActivity activity,
            TextView linkView) {
        this.activity = activity;
        this.linkView = linkView;
    }

    public final void onClick(View v) {
        // Change the color
        linkView.setLinkTextColor(Color.rgb(187, 51, 65));

        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the CALL_PHONE permission for it.
        Intent intent = new Intent(Intent.ACTION_CALL);
        String telNumber = this.activity.getString(R.string.check_card_call_no);
        intent.setData(Uri.parse("tel:+1-" + telNumber));
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
