/*
 * Click handler that finishes the fraud protection screen with RESULT_CANCELED and an empty result
 * Intent, so the launching activity receives a cancel.
 */
package com.qualazo.androidapp.activity.accounts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FraudCancelListener implements View.OnClickListener {
    final FraudProtectionActivity activity;

    FraudCancelListener(FraudProtectionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent data = new Intent();
        this.activity.setResult(Activity.RESULT_CANCELED, data);
        this.activity.finish();
    }
}
