package com.qualazo.androidapp.dialog;

/**
 * Ages of the session's cookies and searches.
 */
public final class CookieConfig {

	/** One year, in seconds. */
	public static final long COOKIE_MAX_AGE = 365L * 24 * 60 * 60;

	private CookieConfig() {
	}
}
