/*
 * Click handler on the fraud protection confirm screen that loads card details through
 * CheckCardTask, reading linkedDBTAcctID and summaryDate from the extras of the intent that
 * started the activity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.view.View;

import com.qualazo.androidapp.backend.request.CheckCardTask;

final class FraudConfirmSubmitListener implements View.OnClickListener {
    final FraudProtectionConfirmActivity activity;

    FraudConfirmSubmitListener(FraudProtectionConfirmActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        CheckCardTask.getInstance().loadCardDetails(this.activity,
                this.activity.getIntent().getExtras().getString("linkedDBTAcctID"),
                this.activity.getIntent().getExtras().getString("summaryDate"));
    }
}
