/*
 * Closes the device screen; when it was opened from login, it first starts CaptureActivity. finish
 * runs on both paths, so otherwise the click only closes the screen.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
	final DeviceInfoActivity activity;

	ScanClickListener(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.fromLogin) {
			Intent intent = new Intent();
			intent.setClass(this.activity, CaptureActivity.class);
			this.activity.startActivity(intent);
		}
		this.activity.finish();
	}
}
