package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.TicketInfo;

public interface CodeModelCallback {
public void onCode(int length, Context context);
public void onModel(Context context, TicketInfo data);
}
