/*
 * Declares one enroll call that takes a phone number and an action string.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface PairCallback {
public void enroll(Context context, String phoneNumber, String action);
}
