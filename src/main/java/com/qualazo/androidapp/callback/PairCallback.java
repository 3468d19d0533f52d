package com.qualazo.androidapp.callback;

import android.content.Context;

public interface PairCallback {
public void notifyPair(Context context, String result, String action);
}
