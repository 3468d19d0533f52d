/*
 * Declares one account-loading call with a request type and an error message.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface PairSender {
public void loadAccounts(Context context, String requestType, String errorMessage);
}
