/*
 * Shows the details of one location that LocationListActivity packs into the
 * "locationDetailsBundle" extra. onCreate copies the bundle's strings into text views, makes the
 * phone number tappable, and hides the hours rows and the phone/call controls whose values are
 * empty. The call button asks for confirmation through listener classes. The map button parses the
 * stored latitude and longitude and opens LocateMapActivity. The bundle is kept as a field because
 * onClick reads the coordinates again after onCreate.
 */
package com.qualazo.androidapp.activity.locations;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.dialog.Dialogs;

public class LocationDetailsActivity extends BBTBaseActivity implements View.OnClickListener {
	
	private Button callButton;
	private Button locateMapButton;
	private Button closeButton;
	
	/**
	 * Set in onCreate and read again in onClick, so clicks depend on onCreate having stored it.
	 */
	private Bundle detailsBundle;
	
	/**
	 * Kept as a field with package visibility, unlike the other detail views, which are locals in
	 * onCreate.
	 */
	TextView phoneNumberView;
	
	@Override
	public void onClick(View v) {
		
		if (v == callButton) {
			
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage(getString(R.string.call_option_open_info));
			dialogBuilder.setPositiveButton(getResources().getString(R.string.ok_button), new LocationDetailsCallListener(this));
			dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel_button), new LocationDetailsCancelListener(this));
			dialogBuilder.show();
		}
		else if (v == locateMapButton) {
			
			// The coordinates arrive as strings. A null value or a non-numeric one such as ""
			// makes parseDouble throw, and the catch turns any such failure into the general error
			// dialog instead of a crash.
			try {
				
				double lat = Double.parseDouble(detailsBundle.getString("lat"));
				double lng = Double.parseDouble(detailsBundle.getString("lng"));
				Intent intent = new Intent(this, LocateMapActivity.class);
				intent.putExtra("street", detailsBundle.getString("street"));
				intent.putExtra("lat", lat);
				intent.putExtra("lng", lng);
				// CLEAR_TOP reuses a LocateMapActivity already on the task stack and drops the
				// activities above it, instead of stacking a second map.
				this.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			catch (Exception e) {
				
			   Dialogs.showErrorMessage(LocationDetailsActivity.this, getString(R.string.general_error_info), true);
			}
		}
		else if (v == closeButton) {
			
			finish();
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)        {
	
		super.onCreate(savedInstanceState);

        setContentView(R.layout.location_details);
        
        //Configuring ActionBar
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    // The inherited drawerToggle has its drawer indicator turned off, so the home control acts
	    // as an Up arrow.
	    drawerToggle.setDrawerIndicatorEnabled(false);

	    BBTApplication.trackState("Location Details", "Location Search", "Location Search", "Search Results", "", "");

		// If the extra is absent this is null, and the getString calls below throw a
		// NullPointerException. The caller must always supply the bundle.
		detailsBundle = this.getIntent().getBundleExtra("locationDetailsBundle");
		
		// Show location details
		TextView locationNameView = (TextView) findViewById(R.id.location_name);  		
		// Name and type are joined by a bare hyphen, e.g. "Main Street-BRANCH"; a missing key
		// prints as "null".
		locationNameView.setText(detailsBundle.getString("locationName") + "-" + detailsBundle.getString("locationType"));
		
        TextView locationDistanceView = (TextView) findViewById(R.id.location_distance);
        // The unit is appended without a space, e.g. "2.3" becomes "2.3(mi)".
        locationDistanceView.setText(detailsBundle.getString("distance") + "(mi)");

        TextView locationStreetView = (TextView) findViewById(R.id.location_street);
        locationStreetView.setText(detailsBundle.getString("street"));

        TextView locationStateView = (TextView) findViewById(R.id.location_state);
        locationStateView.setText(detailsBundle.getString("state"));

        TextView locationCityView = (TextView) findViewById(R.id.location_city);
        locationCityView.setText(detailsBundle.getString("city"));

        
        View hoursSeparator = findViewById(R.id.location_hours_separator);
        TextView hoursTitleLabel = (TextView) findViewById(R.id.location_hours_title_label);
        TextView hoursLobbyLabel = (TextView) findViewById(R.id.location_hours_lobby_label);
        TextView hoursDriveUpLabel = (TextView) findViewById(R.id.location_hours_drive_up_window_label);
        TextView hoursLobbyView = (TextView) findViewById(R.id.location_hours_lobby);
        hoursLobbyView.setText(detailsBundle.getString("hours"));
        TextView hoursDriveUpView = (TextView) findViewById(R.id.location_hours_drive_up_window);
        hoursDriveUpView.setText(detailsBundle.getString("driveUpWindowHours"));

        
        TextView servicesView = (TextView) findViewById(R.id.location_services);
        servicesView.setText(detailsBundle.getString("services"));
        
        TextView phoneNumberLabel = (TextView) findViewById(R.id.location_phonenumber_label);
        phoneNumberView = (TextView) findViewById(R.id.location_phonenumber);
        phoneNumberView.setText(detailsBundle.getString("phoneNumber"));
        // Turns phone-number text in the view into a link that the system can dial.
        Linkify.addLinks(phoneNumberView, Linkify.PHONE_NUMBERS);
 
        // Configuring buttons       
        callButton = (Button)findViewById(R.id.call);    	
    	callButton.setOnClickListener(this);
    	
    	locateMapButton = (Button)findViewById(R.id.locate_map);    	
    	locateMapButton.setOnClickListener(this);

    	
    	// Removing unnecessary fields
    	if (detailsBundle.getString("hours").equalsIgnoreCase("") && detailsBundle.getString("driveUpWindowHours").equalsIgnoreCase("")) {
    		
    		hoursSeparator.setVisibility(View.GONE);
    		hoursTitleLabel.setVisibility(View.GONE);
    		hoursLobbyLabel.setVisibility(View.GONE);
    		hoursDriveUpLabel.setVisibility(View.GONE);
    		hoursLobbyView.setVisibility(View.GONE);
    		hoursDriveUpView.setVisibility(View.GONE);
    	}
    	else if (detailsBundle.getString("hours").equalsIgnoreCase("")) {
    		
    		hoursLobbyLabel.setVisibility(View.GONE);
    		hoursLobbyView.setVisibility(View.GONE);
    	}
    	else if (detailsBundle.getString("driveUpWindowHours").equalsIgnoreCase("")) {
    		
    		hoursDriveUpLabel.setVisibility(View.GONE);
    		hoursDriveUpView.setVisibility(View.GONE);
    	}
    	
    	// With no phone number the label, number and call button are hidden. The map button's text
    	// is set to 14 (setTextSize treats it as scaled pixels), adjusting it for its now-solo
    	// position.
    	if (detailsBundle.getString("phoneNumber").equalsIgnoreCase("")) {
    		
    		phoneNumberLabel.setVisibility(View.GONE);
    		phoneNumberView.setVisibility(View.GONE);
    		callButton.setVisibility(View.GONE);
    		locateMapButton.setTextSize(14.0f);
    	}
	}
	
	
	//Home button
		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
			boolean result;
	        // Home/up closes this screen; all other items are left to the superclass.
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
