/*
 * Image view that fits the image inside itself and zooms it with a pinch. A scale gesture detector
 * receives every touch event and applies the clamped zoom as the view's own X and Y scale.
 */
package com.qualazo.androidapp.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Check image view: shows the image fitted to the view and zooms it with a pinch.
 */
public final class CheckImageView extends ImageView {

	private static final float MAX_ZOOM = 10f;

	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;

	public CheckImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor multiplies the current zoom and the result is clamped: 1 × 0.8 = 0.8
				// becomes 1, and 9 × 1.5 = 13.5 becomes 10.
				zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
				setScaleX(zoom);
				setScaleY(zoom);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so later pointer events keep coming.
		return true;
	}
}
