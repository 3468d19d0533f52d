/*
 * Exercises branch search by current position, by zip code and by city and state, both before and
 * after log on. gps() grants the location permissions and sets each provider on Robolectric's
 * LocationManager shadow. It returns that shadow so a test can later feed a position or switch
 * providers. The tests call it before clicking the position search row, whose click reads the
 * provider state. rows() reads each list row's text so that whole result lists can be compared at
 * once.
 */
package com.qualazo.androidapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.activity.locations.LocateMapActivity;
import com.qualazo.androidapp.activity.locations.LocationDetailsActivity;
import com.qualazo.androidapp.activity.locations.LocationListActivity;
import com.qualazo.androidapp.activity.locations.LocationOptionActivity;
import com.qualazo.androidapp.activity.locations.LocationSearchActivity;
import com.qualazo.androidapp.activity.locations.LocationStateListActivity;
import com.qualazo.androidapp.activity.locations.SecondaryLocationListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationsTest extends AppTestBase {

	private Activity locations(boolean signedIn) {
		Activity from = start();
		if (signedIn) {
			logOn(from, "alice", "Password1");
			from = awaitNext();
		}
		// The signed-in menu and the log on menu use different item ids for Locations.
		shadowOf(from).clickMenuItem(signedIn ? R.id.menu_locations : R.id.logon_menu_locations);
		// The cast fails at once if the menu opened some other screen.
		return (LocationOptionActivity) next();
	}

	private String[] rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			// Each row is built fresh with a null convertView, and its R.id.text view is read.
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text);
			rows[i] = row.getText().toString();
		}
		return rows;
	}

	private ShadowLocationManager gps(boolean gps, boolean network) {
		// Fine and coarse location are both granted before the providers are set.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowLocationManager manager = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		manager.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
		return manager;
	}

	@Test
	public void searchByPositionListsNearestFirstAndFilters() {
		Activity options = locations(false);
		ShadowLocationManager manager = gps(true, false);
		// Row 0 is the position search, with only GPS switched on.
		clickRow(options, 0);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(36.10);
		here.setLongitude(-80.25);
		// The simulated position is the point the list's distances are measured from.
		manager.simulateLocation(here);
		LocationListActivity list = awaitNext();
		// Results are listed nearest first, with the distance in miles to one decimal.
		assertEquals("400 W Fourth St - 0.2 (miles)", rows(list)[0]);
		assertEquals(5, rows(list).length);
		// The branch filter keeps three of the five results, still nearest first.
		click(list, R.id.branch_location_button);
		list = awaitNext();
		assertArrayEquals(new String[] { "200 W Second St - 0.3 (miles)", "2800 Reynolda Rd - 2.8 (miles)",
				"201 W Market St - 25.6 (miles)" }, rows(list));
	}

	@Test
	public void searchByZipShowsDetailsCallAndMap() {
		// Row 1 is the zip search, used here after log on.
		clickRow(locations(true), 1);
		LocationSearchActivity search = next();
		type(search, R.id.location_zip_value, "27101");
		click(search, R.id.location_zip_button);
		LocationListActivity list = awaitNext();
		assertEquals(2, rows(list).length);
		clickRow(list, 1);
		LocationDetailsActivity details = next();
		assertEquals("Winston-Salem Main Office-BRANCH", text(details, R.id.location_name));
		assertEquals("3367332000", text(details, R.id.location_phonenumber));
		click(details, R.id.call);
		assertEquals(details.getString(R.string.call_option_open_info), awaitAlert());
		pressOk();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent adds a plus sign before the ten digits shown on screen.
		assertEquals("tel:+3367332000", call.getDataString());
		click(details, R.id.locate_map);
		LocateMapActivity map = next();
		// Directions also ask first. The view intent then opens a map route whose start point is
		// given as coordinates.
		click(map, R.id.get_direction);
		assertEquals(map.getString(R.string.map_option_open_info), awaitAlert());
		pressOk();
		Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?saddr=36.0965,-80.2467", directions.getDataString());
	}

	@Test
	public void searchByCityAndStateOffersThePlacesToChoose() {
		clickRow(locations(false), 2);
		LocationSearchActivity search = next();
		type(search, R.id.location_city_value, "Green");
		click(search, R.id.location_state_layout);
		// The state list's request intent is peeked before next() so it can be used to return the
		// state list's result.
		Intent stateRequest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		LocationStateListActivity states = next();
		clickRow(states, 33);
		// The result is delivered by hand, because Robolectric does not return it by itself.
		shadowOf(search).receiveResult(stateRequest, Activity.RESULT_OK, shadowOf(states).getResultIntent());
		assertEquals("North Carolina", text(search, R.id.location_state_value));
		click(search, R.id.location_address_button);
		SecondaryLocationListActivity places = awaitNext();
		// A partial city name yields a list of matching places to choose from, labelled with the
		// state's abbreviation.
		assertEquals("Locations near Green, NC", text(places, R.id.branches_near_info));
		assertArrayEquals(new String[] { " Greensboro, NC 27401", " Greenville, NC 27858" }, rows(places));
		clickRow(places, 0);
		LocationListActivity list = awaitNext();
		// The chosen place's own branch is at 0.0 miles.
		assertArrayEquals(new String[] { "201 W Market St - 0.0 (miles)" }, rows(list));
	}

	@Test
	public void searchFormsCheckZipCityAndState() {
		Activity options = locations(false);
		clickRow(options, 1);
		LocationSearchActivity zip = next();
		click(zip, R.id.location_zip_button);
		assertEquals(zip.getString(R.string.zip_empty_info), awaitAlert());
		pressOk();
		// Three digits are too short for a zip code.
		type(zip, R.id.location_zip_value, "271");
		click(zip, R.id.location_zip_button);
		assertEquals(zip.getString(R.string.zip_invalid_info), awaitAlert());
		pressOk();
		// The option list stays usable after the zip screen opened, so the city search is opened
		// from it.
		clickRow(options, 2);
		LocationSearchActivity address = next();
		click(address, R.id.location_address_button);
		assertEquals(address.getString(R.string.city_empty_info), awaitAlert());
		pressOk();
		type(address, R.id.location_city_value, "Greensboro");
		click(address, R.id.location_address_button);
		assertEquals(address.getString(R.string.state_selection_info), awaitAlert());
		pressOk();
		// None of the refused searches may have started a screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void positionSearchNeedsAProviderAndAPosition() {
		Activity options = locations(false);
		ShadowLocationManager manager = gps(false, false);
		clickRow(options, 0);
		// With both providers off, the search stops at once with an alert.
		assertEquals(options.getString(R.string.no_gps_provider_info), awaitAlert());
		pressOk();
		manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		clickRow(options, 0);
		// The network provider is switched off again right after the click and no position is ever
		// fed, so the test expects the no-data alert.
		manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertEquals(options.getString(R.string.no_gps_data_info), awaitAlert());
		pressOk();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}
}
