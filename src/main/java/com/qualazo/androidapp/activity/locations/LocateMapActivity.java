/*
 * Shows a single location on a map and offers to open directions to it. onCreate reads "lat" and
 * "lng" doubles from the launching intent, converts them to the integer microdegrees that GeoPoint
 * takes, and centres the map on that point at zoom 16 with one marker overlay. The direction
 * button opens a confirmation dialog whose OK and Cancel actions live in separate listener
 * classes. The action-bar home item finishes the activity.
 */
package com.qualazo.androidapp.activity.locations;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.qualazo.androidapp.activity.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

public class LocateMapActivity extends MapActivity implements View.OnClickListener 
{

	/**
	 * Assigned once in onCreate; it has package visibility, so other classes in this package can
	 * reach it.
	 */
	GeoPoint location;
	private MapView mapView;
	private MapController mapController;
	private Button directionButton;
	private Button closeButton;

	
	/**
	 * MapActivity requires this method; returning false reports that no route is drawn on the map.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		
		return false;
	}
	
	@Override
	public void onClick(View v) {
		
		if (v == directionButton)         {
			
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage(getString(R.string.map_option_open_info));
			dialogBuilder.setPositiveButton(getResources().getString(R.string.ok_button), new DirectionsClickListener(this));
			dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel_button), new LocateMapCancelListener(this));
			dialogBuilder.show();
		}
		else if (v == closeButton) {
			
			finish();
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)        {
	
		super.onCreate(savedInstanceState);
		
            setContentView(R.layout.locate_map);
            
            //Configuring ActionBar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                getActionBar().setHomeButtonEnabled(true);
                getActionBar().setDisplayHomeAsUpEnabled(true);
                getActionBar().setIcon(R.drawable.bbt_logo);
            }

		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);   
		mapView.setStreetView(true);
		mapController = mapView.getController();
		mapController.setZoom(16); // Zoom 1 is world view
		
		this.directionButton = (Button) findViewById(R.id.get_direction);    	
		directionButton.setOnClickListener(this);
		
		// GeoPoint takes integer microdegrees, so each degree value is scaled by a million and
		// truncated toward zero: 40.7128 becomes 40712800. The intent must carry extras; an absent
		// "lat" or "lng" key reads as 0.0.
		double lat = this.getIntent().getExtras().getDouble("lat") * 1E6;
		double lng = this.getIntent().getExtras().getDouble("lng") * 1E6;

		location = new GeoPoint((int) lat, (int) lng);
		mapController.animateTo(location);


		LocateMapOverlay markerOverlay = new LocateMapOverlay(this);
		
		List<Overlay> overlays = mapView.getOverlays();
		// Clearing first leaves exactly one marker, even if the view already held overlays.
		overlays.clear();
		overlays.add(markerOverlay);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result;
        // Only the home/up item is handled here, and it closes the map; every other item goes to
        // the superclass.
        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }
        return result;
	}
}
