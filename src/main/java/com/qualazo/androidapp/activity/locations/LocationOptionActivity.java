/*
 * Offers three ways to search for locations: near the device, by ZIP, or by address. The near-me
 * option asks LocationManager for updates from GPS, or from the network provider if GPS is off. It
 * shows a loading dialog and schedules LocationOptionPollTask after 30 seconds. The first fix, or
 * a disabled provider, dismisses the dialog, cancels the timer and stops updates. A fix then
 * starts LocationSearch.searchLocations with its coordinates. The other two options open
 * LocationSearchActivity in ZIP or ADDRESS mode, and Back asks before closing.
 */
package com.qualazo.androidapp.activity.locations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.OptionListAdapter;
import com.qualazo.androidapp.callback.ChangeCallback;
import com.qualazo.androidapp.backend.request.LocationSearch;
import com.qualazo.androidapp.model.ShippingInfo;
import com.qualazo.androidapp.ui.LoadingDialog;

import java.util.Timer;

public class LocationOptionActivity extends BBTBaseActivity implements LocationListener, AdapterView.OnItemClickListener {
	
	/**
	 * Static labels from the location_search_option array; list positions in onItemClick follow
	 * their order.
	 */
	public static String[] optionLabels;
	private ListView optionList;
	/**
	 * A new Timer is created on each near-me tap. It is cancelled when a fix arrives, when the
	 * provider is disabled, or right away when no provider is enabled.
	 */
	private Timer searchTimer;
	LocationManager locationManager;
	LoadingDialog searchingDialog;

	Handler handler = new GpsLocationHandler(this);
	
	@Override
	public void onBackPressed() {
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(getString(R.string.application_close_info));
		dialogBuilder.setPositiveButton(getResources().getString(R.string.ok_button), new LogonRedirectListener(this));
		dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel_button), new LocationOptionDismissListener(this));
		dialogBuilder.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)        {
	
		super.onCreate(savedInstanceState);
            setContentView(R.layout.list_base);

               BBTApplication.trackState("Location Search", "Location Search", "Location Search", "Location Search", "", "");

                optionLabels = getResources().getStringArray(R.array.location_search_option);
			optionList = (ListView) findViewById(android.R.id.list);
			optionList.setAdapter(new OptionListAdapter(this, optionLabels));
			optionList.setCacheColorHint(Color.TRANSPARENT);
			optionList.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
				
		// Only positions 0 to 2 do anything; any further array entry would be ignored.
		switch (position) {
		
		case 0:

                                BBTApplication.trackState("Location Search - Near Me", "Location Search", "Location Search", "Location Search", "", "");

                                locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                                searchTimer = new Timer();
	        	
	        	// GPS is preferred over the network provider; only if neither is enabled does the
	        	// user get the no-provider message.
	        	if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
	        		
	        		// A minimum time and distance of 0 request every update the provider produces;
	        		// the first one ends the search in onLocationChanged.
	        		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this);
	                searchingDialog = new LoadingDialog(this, getString(R.string.searching_info));
	                searchingDialog.show();       
	                // 30000 ms is a 30-second limit. The task runs on the timer's own thread
	                // unless a fix or a disabled provider cancels the timer first.
	                searchTimer.schedule(new LocationOptionPollTask(this), 30000L);
	        	}
	            else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
	            	
	            	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this);
	                searchingDialog = new LoadingDialog(this, getString(R.string.searching_info));
	                searchingDialog.show();       
	                searchTimer.schedule(new LocationOptionPollTask(this), 30000L);
	            }
	        	else {
	        		// The timer never got a task in this branch; cancelling it ends its idle
	        		// thread.
	        		searchTimer.cancel();
	        		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	        		dialogBuilder.setMessage(R.string.no_gps_provider_info);
	        		dialogBuilder.setPositiveButton(getString(R.string.ok_button), new LocationOptionCancelListener(this));
	                dialogBuilder.show();
	        	}
	        	
			break;
			
		case 1:
						
			Intent zipIntent = new Intent(this, LocationSearchActivity.class);
			zipIntent.putExtra("searchBy", "ZIP");
			this.startActivity(zipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
			
		case 2:
			
			Intent addressIntent = new Intent(this, LocationSearchActivity.class);
			addressIntent.putExtra("searchBy", "ADDRESS");
			this.startActivity(addressIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		} 
	}
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean result;
		
		// Back is routed by hand only on Donut and earlier, where the framework does not call
		// onBackPressed. A repeat count of 0 ignores auto-repeats from a held key.
		if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			
			onBackPressed();
			result = true;
		}
		else {
			
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	@Override
	public void onLocationChanged(Location location) {
		
		// This order matters: cancelling the timer stops the 30-second task from firing after a
		// fix, and removing updates makes only the first fix start a search. searchingDialog
		// exists only when a provider was enabled.
		searchingDialog.dismiss();
		searchTimer.cancel();
		locationManager.removeUpdates(this);
		ShippingInfo locationInfo = new ShippingInfo();
		// Coordinates are passed as strings, e.g. 40.7128 becomes "40.7128".
		locationInfo.setLatitude(Double.toString(location.getLatitude()));
		locationInfo.setLongitude(Double.toString(location.getLongitude()));
		ChangeCallback callback = LocationSearch.getInstance();
		callback.searchLocations(locationInfo, this, false);
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		// If the provider turns off mid-search, the same cleanup runs before the no-data dialog,
		// whose button listener handles the retry or cancel.
		searchingDialog.dismiss();
		searchTimer.cancel();
		locationManager.removeUpdates(this);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(R.string.no_gps_data_info);
		dialogBuilder.setPositiveButton(getString(R.string.ok_button), new LocationOptionRetryCancelListener(this));
        dialogBuilder.show();
	}

	/**
	 * LocationListener requires these two callbacks; provider enabling and status changes need no
	 * action here.
	 */
	@Override
	public void onProviderEnabled(String provider) { }

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) { }
}
