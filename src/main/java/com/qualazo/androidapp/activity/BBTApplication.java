/*
 * Holds the app-wide analytics tracker and the idle-session timer. onCreate configures the shared
 * static tracker and registers InActivityReceiver for screen on/off broadcasts. Activities then
 * call trackState, which fills the tracker's fields for one screen and sends them with track().
 * restartTimeout and cancelTimeout manage a single timeout task on the handler, which runs 15
 * minutes after the last restart unless it is cancelled.
 */
package com.qualazo.androidapp.activity;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.analytics.AnalyticsTracker;
import com.qualazo.androidapp.session.Session;

import java.util.Calendar;

public class BBTApplication extends Application {

	/**
	 * Static so that activities can call trackState without an application reference; it stays
	 * null until onCreate runs, so trackState needs onCreate to have run first.
	 */
	public static AnalyticsTracker analytics;

	/**
	 * Skips tracking only when a user is logged in and has tracking turned off. Every other call
	 * overwrites fields on the one shared tracker, so a field this call leaves unset keeps the
	 * previous call's value; userId, for example, changes only when the session user has a
	 * non-empty id.
	 */
	public static void trackState(String current, String section1,String section2, String section3, String specialEvent, String specialEventName) {
		if (!Session.isTrackingEnabled() && Session.isLoggedIn()) {
			return;
		}
		if (Session.getUser() != null) {
			if (!Session.getUser().getUserId().equalsIgnoreCase("")) {
				analytics.userId = Session.getUser().getUserId();
			}
		}
		if(current.equalsIgnoreCase("Enroll")){
			analytics.pageName = "Android App | Logon";
			analytics.pageDetail = "Android App | Enroll in BB&T Online Link";
		} else if (current.contains("Reorder Check Card")) {
			// The page name cuts the text one character before the first '-': "Reorder Check Card
			// - Start" gives the name "Android App | Reorder Check Card", while the detail keeps
			// the full text.
			analytics.pageName = "Android App | " + current.substring(0, current.indexOf('-') - 1);
			analytics.pageDetail = "Android App | " + current;
		} else {
			analytics.pageName = "Android App | "+current;
			analytics.pageDetail ="Android App | " +current;
		}
		analytics.channel= "Mobile App";
		analytics.section1 = "Mobile App | " + section1;
		analytics.section2 ="Mobile App | " +section2;
		analytics.section3 = "Mobile App | " +section3;

		if(current != null) {
			analytics.appVersion = "Android_3.2.4";

			// Builds a half-hour time slot in 12-hour form, rounded down: 14:47 gives "2:30PM".
			// Calendar.HOUR is 0 at noon and at midnight, so 00:10 gives "12:00AM".
			Calendar calendar = Calendar.getInstance();
			int amPm = calendar.get(Calendar.AM_PM);
			int min = calendar.get(Calendar.MINUTE);
			String hour = String.valueOf(calendar.get(Calendar.HOUR));

			if (hour.equalsIgnoreCase("0")) {
				hour = "12";
			}
			String minutes = null;

			if (min >= 30) {
				minutes = "30";
			} else {
				minutes = "00";
			}
			String AMPM;
			if (amPm == Calendar.AM) {
				AMPM = "AM";
			} else {
				AMPM = "PM";
			}
			String time = hour + ":" + minutes + AMPM;
			analytics.timeSlot = time;
		}
		analytics.events = specialEvent;

		// For these screens the event name is cleared, and the passed name goes into products
		// instead when the event is one of the four checked below.
		if(current.equalsIgnoreCase("Mobile Text Enrollment")||
				current.equalsIgnoreCase("Security Questions-First Time Logon")||
				current.equalsIgnoreCase("Fraud Protection Disclosures")||
				current.equalsIgnoreCase("Fraud Protection Cancel Attempted")||
				current.equalsIgnoreCase("Fraud Protection Added")||
				current.equalsIgnoreCase("Fraud Protection Cancel Completed")||
						current.contains("Reorder Check Card | Start")||
						current.contains("Reorder Check Card | Complete")){

			analytics.eventName= "";
		}else{
			analytics.eventName= specialEventName;
		}
		// An empty event gives empty products. Event12/13/57/58 give specialEventName for the
		// listed screens and the RDC product otherwise. Any other event gives ";Mobile App".
		// Example: the first-time call in ChallengeQuestionActivity (Event12, "Security
		// Questions-First Time Logon") sets products to ";Mobile App Enrollment-Mobile App" with
		// an empty eventName.
		if(specialEvent != null && !specialEvent.equalsIgnoreCase("")){
			if(specialEvent.equalsIgnoreCase("Event12") ||
					specialEvent.equalsIgnoreCase("Event13") ||
					specialEvent.equalsIgnoreCase("Event57") ||
					specialEvent.equalsIgnoreCase("Event58")) {
				if(current.equalsIgnoreCase("Mobile Text Enrollment")||
						current.equalsIgnoreCase("Security Questions-First Time Logon")||
						current.equalsIgnoreCase("Fraud Protection Disclosures")||
						current.equalsIgnoreCase("Fraud Protection Cancel Attempted")||
						current.equalsIgnoreCase("Fraud Protection Added")||
						current.equalsIgnoreCase("Fraud Protection Cancel Completed") ||
						current.contains("Reorder Check Card | Start")||
						current.contains("Reorder Check Card | Complete")){

					analytics.products = specialEventName;
				}else{
					analytics.products= ";RDC-Enrollment-MobileApp";
				}
			}else{
				analytics.products= ";Mobile App";
			}
		} else{
			analytics.products= "";
		}
		analytics.track();
	}

	/**
	 * Both are bound to this application object, so one timer spans all activities.
	 */
	Handler timeoutHandler = new SessionCheckHandler(this);
	Runnable timeoutTask = new DelayedMessageRunner(this) ;


	public final void cancelTimeout() { timeoutHandler.removeCallbacks(timeoutTask);  }

	/**
	 * Removing the task before posting means each call pushes the deadline back instead of queuing
	 * another task; 900000 ms is 15 minutes.
	 */
	public final void restartTimeout() {
		timeoutHandler.removeCallbacks(timeoutTask);
		// 15 minutes
		timeoutHandler.postDelayed(timeoutTask, 900000L);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		analytics = new AnalyticsTracker(this);
		analytics.reportSuites = "bbtmobileappprod,bbtglobal";
		analytics.siteName = "Android App";
		analytics.currencyCode = "USD";
		analytics.ssl =  true;
		analytics.trackingServer =  "bbandt.112.2o7.net";
			
		// Registered on the application, so screen on/off is heard for the life of the process
		// rather than only while one activity is alive.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(new InActivityReceiver(), intentFilter);
	}
}
