/*
 * Splash screen without a title bar that sends message 0 to its SplashHandler five seconds after
 * creation and ignores Back. isVisible records whether the activity is between onStart and onStop,
 * and the handler is given this activity.
 */
package com.qualazo.androidapp.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

public class SplashActivity extends Activity {
/**
 * Starts true, is set true in onStart and is cleared in onStop.
 */
boolean isVisible = true;
	private Handler delayHandler = new SplashHandler(this);

	@Override
	public void onBackPressed() {
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_layout);
		// Hand over to the delay handler after five seconds.
		this.delayHandler.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		isVisible = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isVisible = false;
	}
}
