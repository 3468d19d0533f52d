/*
 * Lists the results of a location search that LocationSearch stores in branchResults, one row per
 * ShippingInfo reading "street - distance (unit)". The ATM, Branch and All buttons rerun the
 * search through the LocationSearch singleton with the chosen type. The query is rebuilt from the
 * "locationBundle" extra, as a ReviewEntry for an address search when the bundle flags
 * "secondarySearch" and as a ShippingInfo otherwise. onCreate highlights the button matching
 * LocationSearch.searchType. Tapping a row copies that location into a bundle for
 * LocationDetailsActivity.
 */
package com.qualazo.androidapp.activity.locations;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.OptionListAdapter;
import com.qualazo.androidapp.callback.ChangeCallback;
import com.qualazo.androidapp.backend.request.LocationSearch;
import com.qualazo.androidapp.model.ReviewEntry;
import com.qualazo.androidapp.model.ShippingInfo;

import java.util.ArrayList;

public class LocationListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Defaults to "ALL" but is replaced in onCreate by LocationSearch.searchType, which decides
	 * the highlighted button.
	 */
	private String filter = "ALL";
	private Button closeButton;
	private Button atmButton;
	private Button branchButton;
	private Button allButton;
	
	/**
	 * Static, so it is shared by every instance and rebuilt from scratch on each onCreate.
	 */
	public static String[] listItems;
	/**
	 * A raw list whose elements are cast to ShippingInfo when read; row positions index straight
	 * into it.
	 */
	private ArrayList locations;
	private ListView listView;
	/**
	 * Reused: in onClick it is a fresh query, while in the onCreate loop and onItemClick it holds
	 * the current result row.
	 */
	private ShippingInfo location;

	
	@Override
	public void onClick(View v) {
		
		if (v == closeButton)         {
			
			finish();
		}
		else {
			
			// Every filter click relies on the launching intent carrying this bundle; without it
			// targetBundle is null and the next line throws.
			Bundle targetBundle = this.getIntent().getBundleExtra("locationBundle");
			ChangeCallback callback = LocationSearch.getInstance();
			
			// The flag picks the request: an address search takes only coordinates, city and
			// state, while the plain search also sends street, zip and the original search mode.
			if (targetBundle.getBoolean("secondarySearch")) {
				
				ReviewEntry entry = new ReviewEntry();
				
				// A view other than the three filter buttons would leave the location type unset.
				if (v == allButton) {
					
					entry.setLocationType("ALL");
				}
				else if (v == branchButton) {
					
					entry.setLocationType("BRANCH");
				}
				else if (v == atmButton) {
					
					entry.setLocationType("ATM");
				}

				entry.setLatitude(targetBundle.getString("lat"));
				entry.setLongitude(targetBundle.getString("lng"));
				entry.setCity(targetBundle.getString("city"));
				entry.setState(targetBundle.getString("state"));
				callback.searchByAddress(entry, this, true);
			}
			else { 
			
				location = new ShippingInfo();
				
				if (v == allButton) {
					
					location.setLocationType("ALL");
				}
				else if (v == branchButton) {
					
					location.setLocationType("BRANCH");
				}
				else if (v == atmButton) {
					
					location.setLocationType("ATM");
				}
	
				location.setLatitude(targetBundle.getString("lat"));
				location.setLongitude(targetBundle.getString("lng"));
				location.setStreet(targetBundle.getString("street"));
				location.setCity(targetBundle.getString("city"));
				location.setState(targetBundle.getString("state"));
				location.setZip(targetBundle.getString("zip"));
				// The search mode travels in the phone-number field, just as
				// LocationSearchActivity puts "ZIP" or "ADDRESS" there.
				location.setPhoneNumber(targetBundle.getString("searchBy"));
				callback.searchLocations(location, this, true);
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)        {

		super.onCreate(savedInstanceState);

        setContentView(R.layout.location);
        
        filter = LocationSearch.searchType;

		BBTApplication.trackState("Location Search Results", "Location Search", "Location Search", "Search Results", "", "");

		allButton = (Button)findViewById(R.id.all_location_button);
        allButton.setOnClickListener(this);
        
        branchButton = (Button)findViewById(R.id.branch_location_button);
        branchButton.setOnClickListener(this);
        
        atmButton = (Button)findViewById(R.id.atm_location_button);
        atmButton.setOnClickListener(this);     
        
		
        
        // The selected filter gets the dark background and white text, and the other two get the
        // reverse. Any value other than ATM or BRANCH, null included, highlights All.
        if ("ATM".equalsIgnoreCase(filter)) {
        	atmButton.setBackgroundColor(Color.parseColor("#31383e"));
        	atmButton.setTextColor(Color.parseColor("#ffffff"));
        	branchButton.setBackgroundColor(Color.parseColor("#ffffff"));
        	branchButton.setTextColor(Color.parseColor("#31383e"));
        	allButton.setBackgroundColor(Color.parseColor("#ffffff"));
        	allButton.setTextColor(Color.parseColor("#31383e"));
        }
        else if ("BRANCH".equalsIgnoreCase(filter)) {
        	atmButton.setBackgroundColor(Color.parseColor("#ffffff"));
        	atmButton.setTextColor(Color.parseColor("#31383e"));
        	branchButton.setBackgroundColor(Color.parseColor("#31383e"));
        	branchButton.setTextColor(Color.parseColor("#ffffff"));
        	allButton.setBackgroundColor(Color.parseColor("#ffffff"));
        	allButton.setTextColor(Color.parseColor("#31383e"));
        }
        else {
        	atmButton.setBackgroundColor(Color.parseColor("#ffffff"));
        	atmButton.setTextColor(Color.parseColor("#31383e"));
        	branchButton.setBackgroundColor(Color.parseColor("#ffffff"));
        	branchButton.setTextColor(Color.parseColor("#31383e"));
        	allButton.setBackgroundColor(Color.parseColor("#31383e"));
        	allButton.setTextColor(Color.parseColor("#ffffff"));
        }
        locations = LocationSearch.branchResults;
        
		// size stays 0 for a null or empty list, so listItems is always an array, never null.
		int size = 0;
		if ((locations != null) && (locations.size() != 0)) {
			size = locations.size();
		}

		listItems = new String[size];
		
		for (int i = 0; i < size; i++) {
			
			String street;
			location = (ShippingInfo)locations.get(i);
			
			// An empty street falls back to the location name: name "Downtown", street "",
			// distance "1.2" gives "Downtown - 1.2 (" plus the miles string plus ")". getStreet
			// must not return null here.
			if (location.getStreet().equalsIgnoreCase("")) {
				
				street = location.getLocationName();
			}
			else {
				
				street = location.getStreet();
			}

			
			listItems[i] = street +  " - " + location.getDistance() + " (" + getString(R.string.miles) + ")";
		}
		
		listView = (ListView) findViewById(android.R.id.list);
		// With no results the list shows one placeholder row from no_details_row and gets no
		// item-click listener, so that row opens nothing.
		if ((locations != null) && (size != 0)) {

			listView.setAdapter(new OptionListAdapter(this, listItems));
			listView.setOnItemClickListener(this);
		}
		else {
			listView.setAdapter(new ArrayAdapter<String>(this, R.layout.no_details_row, R.id.no_details_found, new String[] {getString(R.string.no_details_found)}));
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(this, LocationDetailsActivity.class);
		// Row positions line up with list indexes because listItems was built from the same list
		// in the same order.
		location = (ShippingInfo)locations.get(position);
		
		Bundle locationDetailsBundle = new Bundle();
		
		// These keys are the ones LocationDetailsActivity reads. lat and lng stay strings and are
		// parsed only when the map is opened.
		locationDetailsBundle.putCharSequence("locationName", location.getLocationName());
		locationDetailsBundle.putCharSequence("distance", location.getDistance());
		locationDetailsBundle.putCharSequence("lat", location.getLatitude());
		locationDetailsBundle.putCharSequence("lng", location.getLongitude());
		locationDetailsBundle.putCharSequence("locationType", location.getLocationType());
		locationDetailsBundle.putCharSequence("street", location.getStreet());
		locationDetailsBundle.putCharSequence("state", location.getState());
		locationDetailsBundle.putCharSequence("city", location.getCity());
		locationDetailsBundle.putCharSequence("phoneNumber", location.getPhoneNumber());
		locationDetailsBundle.putCharSequence("services", location.getServices());
		locationDetailsBundle.putCharSequence("hours", location.getHours());
		locationDetailsBundle.putCharSequence("driveUpWindowHours", location.getDriveUpWindowHours());
		
		intent.putExtra("locationDetailsBundle", locationDetailsBundle);

		// CLEAR_TOP reuses an existing LocationDetailsActivity on the stack rather than opening
		// another one on top.
		this.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
