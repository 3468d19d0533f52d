/*
 * Auto-focus callback that takes the picture as soon as focusing ends, using the activity's
 * shutter and JPEG callbacks.
 */
package com.qualazo.androidapp.activity.deposit;

import android.hardware.Camera;

/** Takes the picture once the camera has focused. */
@SuppressWarnings("deprecation")
final class AutoFocusListener implements Camera.AutoFocusCallback {

	final CustomCameraActivity activity;

	AutoFocusListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onAutoFocus(boolean success, Camera camera) {
		// Null for the raw callback leaves only shutter and JPEG data; the picture is taken
		// whatever success reports.
		camera.takePicture(activity.shutterCallback, null, activity.jpegCallback);
	}
}
