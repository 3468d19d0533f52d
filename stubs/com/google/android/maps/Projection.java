/*
 * Stand-in for the Google Maps add-on's Projection: a plain Mercator-free projection of microdegrees
 * to pixels around the map's centre (the renderer is not rebuilt).
 */
package com.google.android.maps;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		Point point = out == null ? new Point() : out;
		GeoPoint center = mapView.center == null ? in : mapView.center;
		double pixelsPerMicrodegree = 256.0 * (1 << mapView.zoom) / 360e6;
		point.x = mapView.getWidth() / 2 + (int) ((in.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerMicrodegree);
		// Latitude scales linearly here, unlike the real Maps projection, which is Mercator.
		point.y = mapView.getHeight() / 2 - (int) ((in.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerMicrodegree);
		return point;
	}
}
