/*
 * Declares a single payee-loading call that takes only a Context.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface DoneCallback {
public void loadPayees(Context context);
}
