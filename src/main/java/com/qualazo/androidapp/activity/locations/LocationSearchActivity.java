/*
 * Collects a ZIP code or an address for a location search, choosing the layout from the "searchBy"
 * extra. The ZIP must be at least five characters. An address needs a city and a state, and the
 * state is picked from a separate list that returns its index through onActivityResult. The index
 * chooses both the shown state name and the value sent. Valid input becomes a ShippingInfo of type
 * ALL, with the search mode in its phone-number field, and goes to LocationSearch.searchLocations.
 * The Enter key only hides the keyboard.
 */
package com.qualazo.androidapp.activity.locations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.callback.ChangeCallback;
import com.qualazo.androidapp.backend.request.LocationSearch;
import com.qualazo.androidapp.model.ShippingInfo;

public class LocationSearchActivity extends BBTBaseActivity implements View.OnClickListener, View.OnKeyListener {

	private EditText zipField;
	private Button zipButton;
	private EditText streetField;
	private EditText cityField;
	private TextView stateView;
	private Button addressButton;
	private Button closeButton;
	/**
	 * Defaults to 0. It indexes both location_states (shown) and location_states_value (sent), so
	 * the two arrays must share order and length.
	 */
	private int selectedStateIndex;
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
			
		// 300 is the request code of the state selection list
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 300)) {
			
			// A result without an "index" extra falls back to 0, the first state.
			this.selectedStateIndex = data.getIntExtra("index", 0);
			String[] locationStates = this.getResources().getStringArray(R.array.location_states); 
			stateView.setText(locationStates[selectedStateIndex]);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		
		// The keyboard is hidden before validation, so error dialogs are not covered by it.
		InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		ChangeCallback callback = LocationSearch.getInstance();
		
		ShippingInfo location = new ShippingInfo();
		location.setLocationType("ALL");

		// One builder serves every validation failure; only the message changes, and OK always
		// goes to LocationSearchCancelListener.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setPositiveButton(getString(R.string.ok_button), new LocationSearchCancelListener(this));
		
		if (v == zipButton) {
			
			String zip = zipField.getText().toString();
			
			if (zip.equalsIgnoreCase("")) {
				
   		     	dialogBuilder.setMessage(R.string.zip_empty_info);
   		     	dialogBuilder.show();
			}
			else if (zip.length() < 5) {
				
	   		     	dialogBuilder.setMessage(R.string.zip_invalid_info);
	   		     	dialogBuilder.show();
	   		}
			else {
				
				// The search mode rides in the phone-number field; LocationListActivity later
				// reads it back as "searchBy".
				location.setPhoneNumber("ZIP"); 
		        location.setZip(zip);
				
		        callback.searchLocations(location, this, false);
			}
		}
		else if (v == addressButton) {
			
			String street = streetField.getText().toString();
			String city = cityField.getText().toString();

			// Street is optional and sent as typed, even when empty; city is required.
			if (city.equalsIgnoreCase("")) {
				
   		     	dialogBuilder.setMessage(R.string.city_empty_info);
   		     	dialogBuilder.show();
			}
			else {
				
				String state = stateView.getText().toString();
				
				// stateView stays empty until a state is chosen from the list. The value sent is
				// taken from the value array at the same index, not from the shown text.
				if (state.equalsIgnoreCase("")) {
					
	   		     	dialogBuilder.setMessage(R.string.state_selection_info);
	   		     	dialogBuilder.show();
				}
				else {
					
					String[] locationStateValues = this.getResources().getStringArray(R.array.location_states_value);
	
					location.setPhoneNumber("ADDRESS"); 
			        location.setState(locationStateValues[selectedStateIndex]);
		            location.setCity(city);
			        location.setStreet(street);
		    
			        callback.searchLocations(location, this, false);
				}
			}
		}
		else if (v == closeButton) {
			
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)        {
	
		super.onCreate(savedInstanceState);

		// The intent must carry extras with "searchBy". A value other than ZIP or ADDRESS sets no
		// layout, and every field stays null.
		String searchString = this.getIntent().getExtras().getString("searchBy");
		
		if (searchString.equalsIgnoreCase("ZIP")) {
			   
            setContentView(R.layout.location_zip);

                BBTApplication.trackState("Location Search - ZIP Code", "Location Search", "Location Search", "Location Search", "", "");

                getSupportActionBar().setTitle(getString(R.string.title_location_zip));

		    zipField = (EditText) findViewById(R.id.location_zip_value);   
		    zipField.setOnKeyListener(this);
		    
		    zipButton = (Button)findViewById(R.id.location_zip_button);    	
		    zipButton.setOnClickListener(this);
		    zipButton.setOnKeyListener(this);
		}
		else if (searchString.equalsIgnoreCase("ADDRESS")) {
			   
               setContentView(R.layout.location_address);

                BBTApplication.trackState("Location Search - Address", "Location Search", "Location Search", "Location Search", "", "");

                getSupportActionBar().setTitle(getString(R.string.title_location_address));

		    streetField = (EditText) findViewById(R.id.location_street_value);
		    cityField = (EditText) findViewById(R.id.location_city_value);
		    stateView = (TextView) findViewById(R.id.location_state_value);
		    
		    RelativeLayout stateLayout = (RelativeLayout) findViewById(R.id.location_state_layout);
		    stateLayout.setOnClickListener(new StateListOpenListener(this));
		    
		    addressButton = (Button)findViewById(R.id.location_address_button);    	
		    addressButton.setOnClickListener(this);
		    addressButton.setOnKeyListener(this);
		}
	}

	
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        
    	// Enter on key-down hides the keyboard and returns true, consuming the event; other keys
    	// and key-up events return false, so normal handling continues.
    	boolean result = false;

		if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
			
	        switch (keyCode) {
	        
	        case KeyEvent.KEYCODE_ENTER:
	        	
				InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				result = true;
				break;
	        default:
	        	
	        	result = false;
	        	break;
	        }
		}
		
        return result;
    }
    
}
