/*
 * Declares four Context-taking requests; the last, activate, also takes whether terms were
 * accepted and a terms version string.
 */
package com.qualazo.androidapp.callback;

import android.content.Context;

import com.qualazo.androidapp.model.NavItem;

public interface ActionCallback {
public void requestTerms(Context context);
public void submitDeposit(Context context, NavItem deposit);
public void requestAvailabilityDate(Context context);
public void activate(Context context, boolean termsAccepted, String termsVersion);
}
