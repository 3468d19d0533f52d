/*
 * Declares a transfer load picked by an integer request type and a TicketInfo-driven search.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.TicketInfo;

public interface CodeModelCallback {
public void loadTransfers(int requestType, Context context);
public void searchTransfers(Context context, TicketInfo form);
}
