/*
 * Declares one call that sends a ProductSpec as feedback, along with a Context.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ProductSpec;

public interface ItemCallback {
public void sendFeedback(Context context, ProductSpec feedback);
}
