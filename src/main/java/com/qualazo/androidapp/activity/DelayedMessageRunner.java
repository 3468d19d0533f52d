/*
 * Runnable that, when run, posts an empty message with what code 0 to the application's
 * timeoutHandler.
 */
package com.qualazo.androidapp.activity;

final class DelayedMessageRunner implements Runnable {
	final BBTApplication application;

	DelayedMessageRunner(final BBTApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		application.timeoutHandler.sendEmptyMessage(0);
	}
}
