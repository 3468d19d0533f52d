package com.qualazo.androidapp.callback;

import android.content.Context;

public interface FlaggedSender {
public void sendFlagged(Context context, String deviceKey, String password, boolean enrollUser);
}
