/*
 * Declares one log-on call that takes an ArticleInfo carrying the login details.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ArticleInfo;

public interface UserCallback {
    public void logOn(Context context, ArticleInfo loginInfo);
}
