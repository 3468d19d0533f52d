/*
 * Keeps the signed-on state for the whole process in static fields, so every caller reads and
 * writes the same values. A user and a cookie store are set after log on, and clearSession drops
 * them along with the deposit charge.
 */
package com.qualazo.androidapp.session;

import org.apache.http.client.CookieStore;

/**
 * Holds the signed-on user, the check deposit charge, the cookie store and the logged-in flags.
 */
public final class Session {

	/**
	 * Every field is static, so this one instance carries no state of its own.
	 */
	private static final Session instance = new Session();

	private static AccountInfo user;

	private static String checkDepositCharge;

	private static CookieStore cookieStore;

	private static boolean loggedIn;

	private static boolean keepSignedIn;

	private static boolean trackingEnabled;

	private Session() {
	}

	public static Session getInstance() {
		return instance;
	}

	public static AccountInfo getUser() {
		return user;
	}

	public static void setUser(AccountInfo accountInfo) {
		user = accountInfo;
	}

	public static String getCheckDepositCharge() {
		return checkDepositCharge;
	}

	public static void setCheckDepositCharge(String charge) {
		checkDepositCharge = charge;
	}

	public static CookieStore getCookieStore() {
		return cookieStore;
	}

	public static void setCookieStore(CookieStore store) {
		cookieStore = store;
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static void setLoggedIn(boolean value) {
		loggedIn = value;
	}

	public static boolean isKeepSignedIn() {
		return keepSignedIn;
	}

	public static void setKeepSignedIn(boolean value) {
		keepSignedIn = value;
	}

	public static boolean isTrackingEnabled() {
		return trackingEnabled;
	}

	public static void setTrackingEnabled(boolean value) {
		trackingEnabled = value;
	}

	/** Forgets the signed-on user and the session. */
	public static void clearSession() {
		// The logged-in, keep-signed-in and tracking flags are left unchanged; reset them
		// separately when needed.
		user = null;
		checkDepositCharge = null;
		cookieStore = null;
	}
}
