/*
 * Click handler that opens CustomCameraActivity for the check front, sending title, held image and
 * whether it is a review.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.R;

final class FrontPhotoClickListener implements View.OnClickListener {

	final DepositCheckActivity activity;

	FrontPhotoClickListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, CustomCameraActivity.class);
		intent.putExtra("cameraTitle", activity.getString(R.string.title_front_of_check));
		// isReview is true exactly when frontCheckData is present, so a second tap reopens the
		// captured image.
		intent.putExtra("isReview", activity.frontCheckData != null);
		intent.putExtra("checkImageData", activity.frontCheckData);
		// Request code 602 marks this result apart from the back photo's 603.
		activity.startActivityForResult(intent, 602);
	}
}
