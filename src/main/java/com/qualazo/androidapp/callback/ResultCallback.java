/*
 * Declares a history load and a check-image load for one transaction id and side.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface ResultCallback {
public void loadHistory(Context context);
public void loadCheckImage(Context context, String transactionId, String side);
}
