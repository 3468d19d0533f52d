/*
 * Support-library drawer toggle that uses the platform menu icon and the platform OK and Cancel
 * strings as its open and close descriptions, and keeps the owning activity in a field.
 */
package com.qualazo.androidapp.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;

final class DrawerToggle extends ActionBarDrawerToggle {
	final BBTBaseActivity activity;

	DrawerToggle(final BBTBaseActivity activity, final Activity hostActivity, final DrawerLayout drawerLayout) {
		super(hostActivity, drawerLayout, android.R.drawable.ic_menu_more, android.R.string.ok, android.R.string.cancel);
		this.activity = activity;
	}
}
