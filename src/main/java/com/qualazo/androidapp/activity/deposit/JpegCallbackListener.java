/*
 * JPEG picture callback that hides the activity's focus view and hands the captured bytes to
 * displayImage.
 */
package com.qualazo.androidapp.activity.deposit;

import android.hardware.Camera;
import android.view.View;

/** Shows the JPEG picture just taken for review. */
@SuppressWarnings("deprecation")
final class JpegCallbackListener implements Camera.PictureCallback {

	final CustomCameraActivity activity;

	JpegCallbackListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onPictureTaken(byte[] data, Camera camera) {
		// Hiding first keeps the focus view off the image shown for review.
		activity.focusView.setVisibility(View.GONE);
		activity.displayImage(data, true);
	}
}
