package com.qualazo.androidapp.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

final class DrawerToggle extends android.support.v4.app.a_2 {
	final BBTBaseActivity activity;

	DrawerToggle(final BBTBaseActivity activity, final Activity activity2, final DrawerLayout drawerLayout) {
		super(activity2, drawerLayout);
		this.activity = activity;
	}

	@Override
	public final void b() {}

	@Override
	public final void c() {}
}
