package com.qualazo.androidapp.view;

import java.util.Observable;

/**
 * Zooms and pans a check image: holds the zoom state that the image view observes.
 */
public final class ZoomController {

	private static final float ZOOM_STEP = 1.25f;
	private static final float MAX_ZOOM = 10f;

	private ZoomState zoomState = new ZoomState();

	public ZoomState getZoomState() {
		return zoomState;
	}

	public void setZoomState(ZoomState state) {
		zoomState = state;
	}

	/** Zooms in or out by one step, keeping the point (x, y), in view fractions, in place. */
	public void zoom(float x, float y, boolean zoomIn) {
		float prevZoom = zoomState.getZoom();
		float newZoom = zoomIn ? prevZoom * ZOOM_STEP : prevZoom / ZOOM_STEP;
		newZoom = Math.max(zoomState.minZoom, Math.min(MAX_ZOOM, newZoom));
		zoomState.setZoom(newZoom);
		zoomState.setPivotX(zoomState.pivotX + (x - 0.5f) * (1f / prevZoom - 1f / newZoom));
		zoomState.setPivotY(zoomState.pivotY + (y - 0.5f) * (1f / prevZoom - 1f / newZoom));
		zoomState.notifyObservers();
	}

	/** Moves the image by (dx, dy), in view fractions. */
	public void pan(float dx, float dy) {
		zoomState.setPivotX(zoomState.pivotX + dx / zoomState.getZoom());
		zoomState.setPivotY(zoomState.pivotY + dy / zoomState.getZoom());
		zoomState.notifyObservers();
	}

	/** Zoom factor and the image point (fractions of its size) shown at the view's centre. */
	public static final class ZoomState extends Observable {

		private float zoom = 1f;
		float minZoom = 1f;
		float pivotX = 0.5f;
		float pivotY = 0.5f;

		public float getZoom() {
			return zoom;
		}

		void setZoom(float value) {
			zoom = value;
			setChanged();
		}

		public void setMinZoom(float value) {
			minZoom = value;
			if (zoom < value) {
				setZoom(value);
			}
		}

		public void setPivotX(float value) {
			pivotX = Math.max(0f, Math.min(1f, value));
			setChanged();
		}

		public void setPivotY(float value) {
			pivotY = Math.max(0f, Math.min(1f, value));
			setChanged();
		}
	}
}
