/*
 * Click handler that opens CustomCameraActivity for the back image of the check, passing the title
 * and any image already held.
 */
package com.qualazo.androidapp.activity.deposit;

import android.content.Intent;
import android.view.View;

import com.qualazo.androidapp.activity.R;

final class BackPhotoClickListener implements View.OnClickListener {

	final DepositCheckActivity activity;

	BackPhotoClickListener(DepositCheckActivity parentActivity) {
		activity = parentActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, CustomCameraActivity.class);
		intent.putExtra("cameraTitle", activity.getString(R.string.title_back_of_check));
		// isReview is true exactly when backCheckData exists, and the same data rides along as
		// checkImageData.
		intent.putExtra("isReview", activity.backCheckData != null);
		intent.putExtra("checkImageData", activity.backCheckData);
		// Request code 603 comes back with the result, apart from the front photo's 602.
		activity.startActivityForResult(intent, 603);
	}
}
