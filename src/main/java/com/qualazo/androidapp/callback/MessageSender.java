package com.qualazo.androidapp.callback;

import android.content.Context;

public interface MessageSender {
public void sendSimple(Context context, String recipients, String attachmentLink);
public void sendWithOptions(Context context, String content, boolean trackOpen, String recipients, String attachmentLink);
public void sendDetailed(Context context, String header, String body, String recipients, String attachment);
}
