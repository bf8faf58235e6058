/*
 * Shows the history button only while the device password field has focus and contains text.
 * Losing focus always hides the button, whatever the text.
 */
package com.welrovo;

import android.text.TextUtils;
import android.view.View;

class DevicePasswordFocusListener implements View.OnFocusChangeListener {
	DevicePasswordFocusListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// An empty field keeps the button GONE, including right after
			// ClearDevicePasswordClickListener runs.
			activity.historyButton.setVisibility(
					TextUtils.isEmpty(activity.devicePasswordField.getText().toString()) ? View.GONE
							: View.VISIBLE);
		} else {
			activity.historyButton.setVisibility(View.GONE);
		}
	}
	
}
