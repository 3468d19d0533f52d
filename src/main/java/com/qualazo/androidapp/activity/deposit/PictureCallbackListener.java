package com.qualazo.androidapp.activity.deposit;

import android.hardware.Camera;

/** Raw picture callback: the raw data is not used, the JPEG callback takes the picture. */
@SuppressWarnings("deprecation")
final class PictureCallbackListener implements Camera.PictureCallback {

	final CustomCameraActivity activity;

	PictureCallbackListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onPictureTaken(byte[] data, Camera camera) {
	}
}
