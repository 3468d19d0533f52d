/*
 * Declares a Coupon-based search, a load selected by an integer list type, and a load of search
 * choices.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.Coupon;

public interface CodeCallback {
public void searchPayments(Context context, Coupon searchInput);
public void loadPayments(int listType, Context context);
public void loadSearchChoices(Context context);
}
