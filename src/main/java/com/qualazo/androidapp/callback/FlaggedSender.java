/*
 * Declares one call that passes a question, its answer and a remember-device flag.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

public interface FlaggedSender {
public void answerChallenge(Context context, String question, String answer, boolean rememberDevice);
}
