/*
 * Declares three calls keyed by a linked account id and a summary date; the fraud-protection and
 * reorder calls also take a nickname.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface MessageSender {
public void loadCardDetails(Context context, String linkedAccountId, String summaryDate);
public void setFraudProtection(Context context, String linkedAccountId, boolean enable, String summaryDate, String nickName);
public void reorderCard(Context context, String linkedAccountId, String reason, String summaryDate, String nickName);
}
