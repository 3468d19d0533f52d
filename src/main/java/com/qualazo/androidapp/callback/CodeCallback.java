package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.Coupon;

public interface CodeCallback {
public void onModel(Context context, Coupon holder);
public void onCode(int length, Context context);
public void onSimple(Context context);
}
