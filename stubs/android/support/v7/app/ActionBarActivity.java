/*
 * Stand-in for appcompat's ActionBarActivity, which no registry serves.
 * It hands on to the platform's action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		// Never null here, unlike appcompat, which gives null when the activity has no action bar.
		return new ActionBar(getActionBar());
	}
}
