package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.BookInfo;

public interface StateCallback {
public void onRemove(BookInfo target, Context context);
public void onUpdate(BookInfo target, Context context);
public void onAdd(BookInfo target, Context context);
}
