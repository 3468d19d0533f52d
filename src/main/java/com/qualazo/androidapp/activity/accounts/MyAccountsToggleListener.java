/*
 * Keeps the accounts screen's showHiddenAccounts flag in step with its show-hidden checkbox and
 * redraws the account lists when there are accounts to show.
 */
package com.qualazo.androidapp.activity.accounts;

import android.widget.CompoundButton;

final class MyAccountsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MyAccountsActivity activity;

    MyAccountsToggleListener(MyAccountsActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.showHiddenAccounts = this.activity.showHiddenCheckBox.isChecked();
        // With a null or empty account list only the flag changes.
        if ((this.activity.allAccounts != null) && (this.activity.allAccounts.size() != 0)) {
            this.activity.refreshAccountLists();
        }
    }
}
