/*
 * Stand-in for appcompat's support action bar: it hands on to the platform's action bar.
 */
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Shows home as up. */
	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(enabled);
		}
	}

	/** Enables the home button. */
	public void setHomeButtonEnabled(boolean enabled) {
		if (bar != null) {
			bar.setHomeButtonEnabled(enabled);
		}
	}

	/** Sets the icon. */
	public void setIcon(int resId) {
		if (bar != null) {
			bar.setIcon(resId);
		}
	}

	/** The title. */
	public CharSequence getTitle() {
		return bar == null ? null : bar.getTitle();
	}

	/** Sets the title. */
	public void setTitle(CharSequence title) {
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
