/*
 * Implemented by KbaUpdater, whose submitKba casts each list entry to SearchFilter.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.ArticleInfo;

import java.util.ArrayList;

public interface KbaCallback {
public void submitKba(Context context, ArrayList questions, ArticleInfo info, String sessionKey);
}
