/*
 * Stand-in for the analytics service's tracker (the service is not rebuilt). It holds the page
 * variables BBTApplication sets, and track() hands them to the project's own com.rentarex request
 * handlers at trackingServer: HttpsRequestHandler when ssl is set, else HttpRequestHandler.
 */
package com.analytics;

import android.content.Context;

import com.rentarex.HttpRequestHandler;
import com.rentarex.HttpsRequestHandler;
import com.rentarex.RequestHandler;

import java.util.Hashtable;

public class AnalyticsTracker {

	public String reportSuites;
	public String siteName;
	public String currencyCode;
	public boolean ssl;
	public String trackingServer;
	public String userId;
	public String pageName;
	public String pageDetail;
	public String channel;
	public String section1;
	public String section2;
	public String section3;
	public String appVersion;
	public String timeSlot;
	public String events;
	public String eventName;
	public String products;

	public AnalyticsTracker(Context context) {
	}

	/** Sends the page variables to the tracking server, off the calling thread. */
	public void track() {
		final String url = (ssl ? "https://" : "http://") + trackingServer + "/b/ss/" + reportSuites;
		final Hashtable<String, String> params = new Hashtable<String, String>();
		put(params, "siteName", siteName);
		put(params, "currencyCode", currencyCode);
		put(params, "userId", userId);
		put(params, "pageName", pageName);
		put(params, "pageDetail", pageDetail);
		put(params, "channel", channel);
		put(params, "section1", section1);
		put(params, "section2", section2);
		put(params, "section3", section3);
		put(params, "appVersion", appVersion);
		put(params, "timeSlot", timeSlot);
		put(params, "events", events);
		put(params, "eventName", eventName);
		put(params, "products", products);
		final RequestHandler handler = ssl ? new HttpsRequestHandler() : new HttpRequestHandler();
		new Thread(new Runnable() {
			public void run() {
				handler.send(url, params);
			}
		}).start();
	}

	private static void put(Hashtable<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}
}
