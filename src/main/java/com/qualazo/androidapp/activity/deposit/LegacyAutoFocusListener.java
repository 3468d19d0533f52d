package com.qualazo.androidapp.activity.deposit;

import android.hardware.Camera;

/** Takes the picture once the camera has focused, on the older platform levels. */
@SuppressWarnings("deprecation")
final class LegacyAutoFocusListener implements Camera.AutoFocusCallback {

	final CustomCameraActivity activity;

	LegacyAutoFocusListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onAutoFocus(boolean success, Camera camera) {
		camera.takePicture(activity.shutterCallback, activity.pictureCallback, activity.jpegCallback);
	}
}
