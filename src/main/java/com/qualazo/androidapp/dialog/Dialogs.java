package com.qualazo.androidapp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qualazo.androidapp.activity.LogonActivity;
import com.qualazo.androidapp.activity.R;

/**
 * The alerts the screens and the request handlers show.
 */
public final class Dialogs {

	/** The alert shown last. */
	public static AlertDialog currentDialog;

	private Dialogs() {
	}

	private static AlertDialog show(AlertDialog.Builder builder) {
		currentDialog = builder.show();
		return currentDialog;
	}

	private static AlertDialog.Builder builder(Context context, String message) {
		return new AlertDialog.Builder(context).setMessage(message);
	}

	/** Sends the user back to the Logon screen, with the extra set when there is one. */
	private static DialogInterface.OnClickListener toLogon(final Context context, final String extra) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(context, LogonActivity.class);
				if (extra != null) {
					intent.putExtra(extra, true);
				}
				context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		};
	}

	/** An error with an OK button; cancelable says whether back dismisses it too. */
	public static void showErrorMessage(Context context, String message, boolean cancelable) {
		show(builder(context, message).setCancelable(cancelable).setPositiveButton(context.getString(R.string.ok_button), null));
	}

	/** The session has ended: OK leads back to Logon. */
	public static void showNonCancelableMessage(Context context, String message) {
		show(builder(context, message).setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok_button), toLogon(context, null)));
	}

	public static void showTitledError(Context context, String title, String message) {
		show(builder(context, message).setTitle(title).setPositiveButton(context.getString(R.string.ok_button), null));
	}

	public static void showMessage(Context context, String message) {
		show(builder(context, message).setPositiveButton(context.getString(R.string.ok_button), null));
	}

	public static void showOkMessage(Context context, String message) {
		showMessage(context, message);
	}

	public static void showAlert(Context context, String message) {
		showErrorMessage(context, message, true);
	}

	/** The user is logged off: OK leads back to Logon, which closes the app when close is set. */
	public static void showDismissableMessage(Context context, String message, boolean close) {
		show(builder(context, message).setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok_button), toLogon(context, close ? "close" : null)));
	}

	/** This version is no longer supported: offers the download of the current one. */
	public static void showDownloadPrompt(final Context context, String message) {
		show(builder(context, message).setCancelable(false)
				.setPositiveButton(context.getString(R.string.download_button), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.qualazo.androidapp")));
					}
				}).setNegativeButton(context.getString(R.string.cancel_button), null));
	}

	public static void showNetworkError(Context context) {
		showErrorMessage(context, context.getString(R.string.network_error_info), true);
	}

	/** No network to log off with: the user is sent back to Logon all the same. */
	public static void showNetworkErrorLogon(Context context, boolean close) {
		showDismissableMessage(context, context.getString(R.string.network_error_info), close);
	}
}
