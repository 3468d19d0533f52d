/*
 * Click handler that sets the fraud protection screen's result to RESULT_OK and sends the fraud
 * protection setting to the CheckCardTask instance through its MessageSender interface. The
 * boolean sent matches the launching intent's isIFP extra, together with the linked account id,
 * summary date and card nickname from the same extras.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.callback.MessageSender;
import com.qualazo.androidapp.backend.request.CheckCardTask;

final class FraudConfirmListener implements View.OnClickListener {
    final FraudProtectionActivity activity;

    FraudConfirmListener(FraudProtectionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent data = new Intent();
        // The activity is not finished here, so this result only reaches the caller once the
        // activity finishes later.
        this.activity.setResult(Activity.RESULT_OK, data);
        MessageSender callback = CheckCardTask.getInstance();
        // The two branches differ only in the boolean passed, true when isIFP is set.
        if (this.activity.getIntent().getExtras().getBoolean("isIFP")) {
            callback.setFraudProtection(this.activity, this.activity.getIntent().getExtras().getString("linkedDBTAcctID"),
                    true, this.activity.getIntent().getExtras().getString("summaryDate"),
                    this.activity.getIntent().getExtras().getString("chkCardNickName"));
        } else {
            callback.setFraudProtection(this.activity, this.activity.getIntent().getExtras().getString("linkedDBTAcctID"),
                    false, this.activity.getIntent().getExtras().getString("summaryDate"),
                    this.activity.getIntent().getExtras().getString("chkCardNickName"));
        }
    }
}
