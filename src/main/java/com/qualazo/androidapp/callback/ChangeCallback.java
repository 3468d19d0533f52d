/*
 * Declares two searches, one by ShippingInfo criteria and one by a ReviewEntry address, each with
 * a finishOnSuccess flag.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ReviewEntry;
import com.qualazo.androidapp.model.ShippingInfo;

public interface ChangeCallback {
public void searchLocations(ShippingInfo criteria, Context context, boolean finishOnSuccess);
public void searchByAddress(ReviewEntry address, Context context, boolean finishOnSuccess);
}
