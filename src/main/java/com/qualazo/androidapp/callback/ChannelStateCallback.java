package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ChannelInfo;

public interface ChannelStateCallback {
public void onRemove(ChannelInfo entity, Context context);
public void onUpdate(ChannelInfo entity, Context context);
public void onAdd(ChannelInfo entity, Context context);
}
