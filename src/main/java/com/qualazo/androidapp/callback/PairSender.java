package com.qualazo.androidapp.callback;

import android.content.Context;

public interface PairSender {
public void sendPair(Context context, String email, String code);
}
