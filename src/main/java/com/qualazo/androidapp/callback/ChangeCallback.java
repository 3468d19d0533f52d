package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ReviewEntry;
import com.qualazo.androidapp.model.ShippingInfo;

public interface ChangeCallback {
public void onChange(ShippingInfo item, Context context, boolean animate);
public void onChangeAccount(ReviewEntry item, Context context, boolean animate);
}
