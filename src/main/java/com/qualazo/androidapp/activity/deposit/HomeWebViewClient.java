/*
 * Web view client that dismisses DepositHomeActivity's progress dialog once a page finishes
 * loading.
 */
package com.qualazo.androidapp.activity.deposit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Closes the home screen's loading dialog once its content has loaded. */
final class HomeWebViewClient extends WebViewClient {

	final DepositHomeActivity activity;

	HomeWebViewClient(DepositHomeActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The null and isShowing checks make later page finishes, or a missing dialog, do nothing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
