/*
 * Declares validate, cancel and make operations that each take the same ChannelInfo transfer
 * object and a Context.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ChannelInfo;

public interface ChannelStateCallback {
public void validateTransfer(ChannelInfo transfer, Context context);
public void cancelTransfer(ChannelInfo transfer, Context context);
public void makeTransfer(ChannelInfo transfer, Context context);
}
