/*
 * Stand-in for the renamed drawer toggle of the original build: constructor (Activity, DrawerLayout)
 * and the hooks b() (drawer closed) and c() (drawer opened), on the real ActionBarDrawerToggle.
 */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class a_2 extends ActionBarDrawerToggle {

	public a_2(Activity activity, DrawerLayout drawerLayout) {
		super(activity, drawerLayout, android.R.drawable.ic_menu_more, android.R.string.ok, android.R.string.cancel);
	}

	@Override
	public void onDrawerClosed(View view) {
		super.onDrawerClosed(view);
		b();
	}

	@Override
	public void onDrawerOpened(View view) {
		super.onDrawerOpened(view);
		c();
	}

	public void b() {
	}

	public void c() {
	}
}
