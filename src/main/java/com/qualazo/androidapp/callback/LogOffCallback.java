/*
 * Implemented by LogOffTask, where the two calls differ only in the silent flag passed to its
 * dialogs.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface LogOffCallback {
public void logOff(Context context);
public void logOffSilently(Context context);
}
