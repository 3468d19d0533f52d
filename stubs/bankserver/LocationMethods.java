/*
 * Part of the bank server's stand-in (see BankServer): the branch and ATM finder. Searches the
 * "branches" data by position (nearest first), by ZIP, or by city and state, for branches, ATMs or both,
 * with each one's great-circle distance in miles. A city that matches several places is answered with
 * the places to choose from (secondary search).
 */
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LocationMethods {

	/** How far from a position a search by position looks, in miles. */
	private static final double RADIUS_MILES = 50;

	private static final double EARTH_RADIUS_MILES = 3958.8;

	private LocationMethods() {
	}

	static void register(BankServer server) {
		server.registerOpen("locateBranchOrATM", request -> locate(server, request));
	}

	private static JSONObject locate(BankServer server, BankServer.Request request) throws JSONException {
		JSONArray branches = server.data.getJSONArray("branches");
		List<JSONObject> matches = new ArrayList<JSONObject>();
		double[] from;
		String searchBy = request.field("searchBy");
		if (searchBy.equalsIgnoreCase("ZIP")) {
			String zip = request.field("zip").trim();
			for (int i = 0; i < branches.length(); i++) {
				if (branches.getJSONObject(i).getString("zip").equals(zip.length() > 5 ? zip.substring(0, 5) : zip)) {
					matches.add(branches.getJSONObject(i));
				}
			}
			from = center(matches);
		} else if (searchBy.equalsIgnoreCase("ADDRESS")) {
			String city = request.field("city").trim();
			String state = request.field("state").trim();
			from = position(request);
			Map<String, List<JSONObject>> places = new LinkedHashMap<String, List<JSONObject>>();
			for (int i = 0; i < branches.length(); i++) {
				JSONObject branch = branches.getJSONObject(i);
				String name = branch.getString("city");
				boolean inState = state.equalsIgnoreCase(branch.getString("state")) || state.equalsIgnoreCase(branch.getString("stateName"));
				if (inState && !city.isEmpty() && name.toLowerCase(Locale.US).startsWith(city.toLowerCase(Locale.US))) {
					places.computeIfAbsent(name, key -> new ArrayList<JSONObject>()).add(branch);
				}
			}
			for (String name : places.keySet()) {
				if (name.equalsIgnoreCase(city)) {
					places.keySet().retainAll(List.of(name));
					break;
				}
			}
			if (places.size() > 1) {
				JSONArray options = new JSONArray();
				for (List<JSONObject> place : places.values()) {
					double[] center = center(place);
					options.put(new JSONObject().put("cityName", place.get(0).getString("city"))
							.put("stateName", place.get(0).getString("state")).put("address", request.field("street").trim())
							.put("ZIP", place.get(0).getString("zip"))
							.put("lat", Double.toString(center[0])).put("lng", Double.toString(center[1])));
				}
				return BankServer.success().put("secondarySearch", "Y").put("secSearchOptions", options);
			}
			for (List<JSONObject> place : places.values()) {
				matches.addAll(place);
			}
			if (from == null) {
				from = center(matches);
			}
		} else {
			from = position(request);
			if (from == null) {
				return BankServer.failure("Your location could not be determined. Please search by ZIP code or address.", "general_error_info");
			}
			for (int i = 0; i < branches.length(); i++) {
				if (miles(from, branches.getJSONObject(i)) <= RADIUS_MILES) {
					matches.add(branches.getJSONObject(i));
				}
			}
		}

		String type = request.field("locationType");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject branch : matches) {
			if (type.isEmpty() || type.equalsIgnoreCase("ALL") || type.equalsIgnoreCase(branch.getString("locationType"))) {
				found.add(branch);
			}
		}
		final double[] origin = from;
		found.sort((a, b) -> {
			try {
				return Double.compare(miles(origin, a), miles(origin, b));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		});
		JSONArray list = new JSONArray();
		for (JSONObject branch : found) {
			list.put(new JSONObject().put("locationKey", branch.getString("locationKey"))
					.put("locationName", branch.getString("locationName")).put("locationType", branch.getString("locationType"))
					.put("distance", String.format(Locale.US, "%.1f", miles(origin, branch)))
					.put("lat", branch.getString("lat")).put("lng", branch.getString("lng"))
					.put("street", branch.getString("street")).put("city", branch.getString("city"))
					.put("state", branch.getString("state")).put("zip", branch.getString("zip"))
					.put("phoneNumber", branch.getString("phoneNumber")).put("hours", branch.getString("hours"))
					.put("driveUpWindowHours", branch.getString("driveUpWindowHours")).put("services", branch.getString("services")));
		}
		return BankServer.success().put("secondarySearch", "N").put("locationList", list);
	}

	/** The position the request gives in lat and lng, or null. */
	private static double[] position(BankServer.Request request) {
		try {
			return new double[] { Double.parseDouble(request.field("lat")), Double.parseDouble(request.field("lng")) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The middle of the locations (the point a ZIP or city search measures from). */
	private static double[] center(List<JSONObject> locations) throws JSONException {
		double lat = 0;
		double lng = 0;
		for (JSONObject location : locations) {
			lat += location.getDouble("lat") / locations.size();
			lng += location.getDouble("lng") / locations.size();
		}
		return new double[] { lat, lng };
	}

	/** The great-circle distance from the position to the location, in miles. */
	private static double miles(double[] from, JSONObject location) throws JSONException {
		double lat1 = Math.toRadians(from[0]);
		double lat2 = Math.toRadians(location.getDouble("lat"));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(location.getDouble("lng") - from[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(h));
	}
}
