package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.NavItem;

public interface ActionCallback {
public void start(Context context);
public void startWith(Context context, NavItem callBack);
public void stop(Context context);
public void startWithFlag(Context context, boolean forward, String callback);
}
