package com.qualazo.androidapp.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {
	final BBTBaseActivity activity;

	DrawerToggle(final BBTBaseActivity activity, final Activity hostActivity, final DrawerLayout drawerLayout) {
		super(hostActivity, drawerLayout, android.R.drawable.ic_menu_more, android.R.string.ok, android.R.string.cancel);
		this.activity = activity;
	}

	@Override
	public final void onDrawerClosed(final View view) {
		super.onDrawerClosed(view);
	}

	@Override
	public final void onDrawerOpened(final View view) {
		super.onDrawerOpened(view);
	}
}
