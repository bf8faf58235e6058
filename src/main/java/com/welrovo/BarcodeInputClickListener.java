/*
 * Closes the device screen; when it was opened from login, it first starts SzyBarcodeInputActivity
 * with the current device code as the barcode extra.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.quatevex.register.SzyBarcodeInputActivity;

class BarcodeInputClickListener implements View.OnClickListener {
	final DeviceInfoActivity activity;

	BarcodeInputClickListener(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.fromLogin) {
			Intent intent = new Intent();
			intent.putExtra("barcode", this.activity.deviceInfo.getDeviceCode());
			intent.setClass(this.activity, SzyBarcodeInputActivity.class);
			this.activity.startActivity(intent);
		}
		// finish runs on both paths, so without fromLogin the click only closes the screen.
		this.activity.finish();
	}
}
