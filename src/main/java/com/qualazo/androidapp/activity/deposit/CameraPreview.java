/*
 * Surface view showing the live camera preview, tying the camera to its surface's life. The
 * constructor opens the camera and registers for surface callbacks. Created attaches the preview
 * display, changed starts the preview, destroyed stops and releases the camera.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** The camera's live preview; holds the camera, opened with the view and released with its surface. */
@SuppressWarnings("deprecation")
final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	Camera camera;

	CameraPreview(Context context) {
		super(context);
		camera = Camera.open();
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		// Reopens the camera when an earlier surfaceDestroyed released it.
		if (camera == null) {
			camera = Camera.open();
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// On failure the camera is released and nulled, so the later callbacks skip it.
			camera.release();
			camera = null;
		}
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null) {
			camera.startPreview();
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The preview stops before release.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
