/*
 * Click handler that, like the pay button's listener, passes the bundle's linkedDBTAcctID and
 * summaryDate strings to CheckCardTask.loadCardDetails, with the owning account details screen as
 * the activity.
 */
package com.qualazo.androidapp.activity.accounts;

import android.os.Bundle;
import android.view.View;

import com.qualazo.androidapp.backend.request.CheckCardTask;

final class AccountDetailsRepeatListener implements View.OnClickListener {
    final AccountDetailsActivity activity;
    private final Bundle args;

    AccountDetailsRepeatListener(
            AccountDetailsActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    public final void onClick(View v) {
        CheckCardTask.getInstance().loadCardDetails(this.activity, args.getString("linkedDBTAcctID"),
                args.getString("summaryDate"));
    }
}
