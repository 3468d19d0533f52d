/*
 * Stand-in for appcompat's (renamed) support action bar: it hands on to the platform's action bar.
 */
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Shows home as up. */
	public void a(boolean enabled) {
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(enabled);
		}
	}

	/** Enables the home button. */
	public void b(boolean enabled) {
		if (bar != null) {
			bar.setHomeButtonEnabled(enabled);
		}
	}

	/** Sets the icon. */
	public void a(int resId) {
		if (bar != null) {
			bar.setIcon(resId);
		}
	}

	/** The title. */
	public CharSequence a() {
		return bar == null ? null : bar.getTitle();
	}

	/** Sets the title. */
	public void a(String title) {
		if (bar != null) {
			bar.setTitle(title);
		}
	}

	public void hide() {
		if (bar != null) {
			bar.hide();
		}
	}
}
