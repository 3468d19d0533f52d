/*
 * Map overlay that draws the marker bitmap at the activity's location on each draw pass. It
 * converts that geographic point to screen pixels through the map's current projection.
 */
package com.qualazo.androidapp.activity.locations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import com.qualazo.androidapp.activity.R;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

final class LocateMapOverlay extends Overlay
{
    final LocateMapActivity activity;
    
    LocateMapOverlay(LocateMapActivity parentActivity)
    {
        super();
        activity = parentActivity;
    }
    
    public final boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when)
    {
        super.draw(canvas, mapView, shadow); 
        Point point = new Point();
        mapView.getProjection().toPixels(activity.location, point);
        // The marker is decoded again on every draw call.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.marker);
        // Draws 30 pixels up and left of the projected point, e.g. a point at (200, 150) draws the
        // bitmap from (170, 120).
        canvas.drawBitmap(bitmap, point.x - 30, point.y - 30, null);
        return true;
    }
}
