/*
 * Displays a check image passed as bytes in the "checkImageData" extra, rotated 90 degrees, with
 * its title chosen by the "checkImageSide" extra. Before FROYO the image sits in a LegacyImageView
 * whose zoom state is shared with a ZoomController: touch drags pan it, and the zoom buttons zoom
 * around the last touch-down point. On newer platforms a CheckImageView is used, and onTouch does
 * nothing. The zoom plate appears on touch and is hidden on drag or when a zoom limit is reached.
 * The rotated bitmap lives until onDestroy, which recycles it.
 */
package com.qualazo.androidapp.activity.accounts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.view.CheckImageView;
import com.qualazo.androidapp.view.LegacyImageView;
import com.qualazo.androidapp.view.ZoomController;

public class CheckImageActivity extends BBTBaseActivity implements View.OnClickListener, View.OnTouchListener {
	
	private Button zoomInButton;
	/**
	 * downX and downY hold the last touch-down position as a fraction of the view's size and serve
	 * as the zoom focus. dragX and dragY hold the last pan step, also as fractions.
	 */
	private float downX, downY, dragX, dragY;
	/**
	 * Raw pixel position of the previous touch event; each move is measured from here.
	 */
	private float lastTouchX, lastTouchY;
	private LinearLayout zoomPlate;
	private Button zoomOutButton;
	private Button closeButton;
	private Bitmap sourceBitmap = null;
	private Bitmap rotatedBitmap = null;
	private ZoomController  zoomController;
	
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		} else if ( v == zoomInButton) {
			// Zooming in is allowed only while the zoom is below 10. At or above that, the tap
			// just hides the zoom plate.
			if ( zoomController.getZoomState().getZoom() <  10f) {
				// Float fields start at 0, so a zoom before any touch-down focuses on (0, 0).
				zoomController.zoom(downX, downY, true);
			} else {
				zoomPlate.setVisibility(View.GONE); 
			}			
		} else if (v == zoomOutButton) {
			// The lower bound of 1.7 matches the minimum zoom set on the legacy path. At or below
			// it, the tap just hides the plate.
			if ( zoomController.getZoomState().getZoom() > 1.7f) {
				zoomController.zoom(downX, downY, false);
			} else {
				zoomPlate.setVisibility(View.GONE); 
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_image);
		
		zoomInButton = (Button) findViewById(R.id.zoom_in);
		zoomInButton.setOnClickListener(this);
		zoomOutButton = (Button) findViewById(R.id.zoom_out);
		zoomOutButton.setOnClickListener(this);
		zoomController = new ZoomController();
//		Create the set check image title
		if (this.getIntent().getStringExtra("checkImageSide").equalsIgnoreCase("Front")){
			getSupportActionBar().setTitle(this.getString(R.string.front_view_check));
		} else {
			getSupportActionBar().setTitle(this.getString(R.string.back_view_check));
		}
		zoomPlate = (LinearLayout) findViewById(R.id.zoom_plate);
		LinearLayout imageLayout = (LinearLayout) findViewById(R.id.check_image);
		//	Rotate the bitmap image for display purpose
		byte[] image = getIntent().getByteArrayExtra("checkImageData");
		sourceBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		Matrix matrix = new Matrix();
		// A 90 degree rotation swaps the dimensions. For example, a 1200 by 500 source becomes a
		// 500 by 1200 bitmap, and the final true requests filtering.
		matrix.setRotate(90);
		rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
		//	Recycle the source bitmap
		sourceBitmap.recycle();
		// Zooming support for platforms before Froyo
		if ( Build.VERSION.SDK_INT  < Build.VERSION_CODES.FROYO ) {
			LegacyImageView legacyView = new LegacyImageView(this);
			legacyView.setBitmap(rotatedBitmap); // rotated from source
			// The view first takes the controller's state, and the controller is then given the
			// view's state. After this both share one zoom state object.
			legacyView.setZoomState(zoomController.getZoomState());
			legacyView.setOnTouchListener(this);
			imageLayout.addView(legacyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageLayout.setPadding(10, 0, 10, 0);
			zoomController.setZoomState(legacyView.getZoomState());
			// Pivots of 0.5 center the view on the middle of the image.
			zoomController.getZoomState().setPivotX(0.5f);
			zoomController.getZoomState().setPivotY(0.5f);
			zoomController.getZoomState().setMinZoom(1.7f);
			// Observers on the shared zoom state are told about the new pivot and minimum values.
			zoomController.getZoomState().notifyObservers();
		} else {
			CheckImageView imageView = new CheckImageView(this);
			imageView.setImageBitmap(rotatedBitmap); // rotated from source
			imageLayout.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageLayout.setPadding(10, 0, 10, 0);
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// rotatedBitmap is created in onCreate on both paths, so it is recycled unconditionally
		// here.
		rotatedBitmap.recycle();
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ) {
			// Observers are removed only on the legacy path, where the zoom state was shared with
			// LegacyImageView.
			zoomController.getZoomState().deleteObservers();
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		// On FROYO and later this returns false and leaves the event alone. The listener is
		// registered only on the legacy view.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			zoomPlate.setVisibility(View.VISIBLE);
			int action = event.getAction();
			// During panning, get x and y of event and call ZoomController to
			// pan by this amount
			float currTouchX = event.getX();
			float currTouchY = event.getY();
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Movement is converted to a fraction of the view's size before being negated and
				// passed to pan. Example: a 50 pixel move in a 500 pixel wide view gives 0.1, so
				// pan receives -0.1.
				dragX = (currTouchX - lastTouchX) / view.getWidth();
				dragY = (currTouchY - lastTouchY) / view.getHeight();
				zoomController.pan(-dragX, -dragY);
				lastTouchX = currTouchX;
				lastTouchY = currTouchY;
				zoomPlate.setVisibility(View.GONE);
				break;
			// The down position is stored both as a fraction, used later as the zoom focus, and in
			// pixels, used as the start of the next drag step.
			case MotionEvent.ACTION_DOWN:
				downX = currTouchX / view.getWidth();
				downY = currTouchY / view.getHeight();
				lastTouchX = currTouchX;
				lastTouchY = currTouchY;
				break;
			default:
				break;
			}
			result = true;
		}		
		return result;
	}

}
