/*
 * Declares one check-image load driven by a FeedItem request.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.FeedItem;

public interface SubmitCallback {
public void loadCheckImage(Context context, FeedItem imageRequest);
}
