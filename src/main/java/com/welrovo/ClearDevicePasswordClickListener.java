/*
 * On tap, empties the device password field and hides the history button.
 * DevicePasswordFocusListener shows that button again on focus only when the field has text.
 */
package com.welrovo;

import android.view.View;

class ClearDevicePasswordClickListener implements View.OnClickListener {
	ClearDevicePasswordClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		activity.historyButton.setVisibility(View.GONE);
		activity.devicePasswordField.setText("");
	}
	
}
