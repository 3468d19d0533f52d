/*
 * Shutter callback handed to takePicture; onShutter is empty, so the shutter moment triggers no
 * app action.
 */
package com.qualazo.androidapp.activity.deposit;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
final class CameraShutterListener implements Camera.ShutterCallback {

	final CustomCameraActivity activity;

	CameraShutterListener(CustomCameraActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onShutter() {
	}
}
