package com.qualazo.androidapp.callback;

import android.content.Context;

public interface ResultCallback {
public void onStart(Context context);
public void onResult(Context context, String result, String action);
}
