/*
 * Declares cancel, check and make operations that each take the same BookInfo payment and a
 * Context.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.BookInfo;

public interface StateCallback {
public void cancelPayment(BookInfo payment, Context context);
public void checkPayment(BookInfo payment, Context context);
public void makePayment(BookInfo payment, Context context);
}
