/*
 * Image view that draws its bitmap through a matrix derived from an observed
 * ZoomController.ZoomState. Setting the bitmap or the state, a size change, and each state
 * notification all call update, which scales the bitmap to fit, multiplies by the zoom, and shifts
 * the pivot point to the view's centre.
 */
package com.qualazo.androidapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

/**
 * Check image view for the older platform levels: draws the image as its zoom state says.
 */
public final class LegacyImageView extends ImageView implements Observer {

	private Bitmap bitmap;
	private ZoomController.ZoomState zoomState;

	public LegacyImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public void setBitmap(Bitmap value) {
		bitmap = value;
		setImageBitmap(value);
		update(null, null);
	}

	public ZoomController.ZoomState getZoomState() {
		return zoomState;
	}

	public void setZoomState(ZoomController.ZoomState state) {
		// Detaching from the old state stops it from redrawing this view.
		if (zoomState != null) {
			zoomState.deleteObserver(this);
		}
		zoomState = state;
		// state must be non-null, since addObserver is called on it.
		zoomState.addObserver(this);
		update(null, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		update(null, null);
	}

	public void update(Observable observable, Object data) {
		// Nothing is drawn until both inputs exist and the view has been laid out.
		if (bitmap == null || zoomState == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// A 400×800 view and an 800×400 bitmap give min(0.5, 2) = 0.5; zoom 2 makes 1.0.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight())
				* zoomState.getZoom();
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// With pivotX 0.5, width 800 and scale 1, the shift is 200 − 400 = −200, so image x 400
		// lands at the centre.
		matrix.postTranslate(getWidth() / 2f - zoomState.pivotX * bitmap.getWidth() * scale,
				getHeight() / 2f - zoomState.pivotY * bitmap.getHeight() * scale);
		setImageMatrix(matrix);
	}
}
