/*
 * Handles the device detail answer on the device screen, always hiding the progress first. A null
 * answer shows the login-failed warning. Any other answer is stored in videoSourceInfo, where
 * AddDeviceClickListener reads it. Only a server address of "1" counts as success; any other
 * answer shows its own message. On success it records the credentials and server on deviceInfo,
 * registers the device with SessionManager and swaps the entry form for the management cards.
 */
package com.welrovo;

import android.view.View;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.quatevex.command.model.ClientSettings;
import com.quatevex.remote.DetailListener;

class DeviceInfoCallback implements DetailListener {
	final DeviceInfoActivity activity;

	DeviceInfoCallback(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDetail(ClientSettings parsed) {
		this.activity.dismissProgress();
		if (parsed != null) {
			this.activity.videoSourceInfo = parsed;
			// The constant-first comparison lets a null address fall through to the warning
			// instead of throwing.
			if ("1".equals(parsed.getServerAddress())) {
				((TextView) this.activity.findViewById(R.id.screen_title)).setText("设备详情");
				this.activity.deviceInfo.setUsername(this.activity.username);
				this.activity.deviceInfo.setPassword(this.activity.password);
				this.activity.deviceInfo.setServerUrl(SessionManager.getInstance().getListener().getServerAddress());
				// The device is added or updated with flag 1 only after its username, password and
				// server URL are filled in.
				SessionManager.getInstance().addOrUpdateDevice(this.activity.deviceInfo, 1);
				this.activity.deviceInfoLayout.setVisibility(View.GONE);
				this.activity.cardLayoutC.setVisibility(View.VISIBLE);
				this.activity.titleText.setText(R.string.device_manage);
				this.activity.barcodeLayout.setVisibility(View.GONE);
				this.activity.cardLayoutA.setVisibility(View.VISIBLE);
				this.activity.cardLayoutB.setVisibility(View.VISIBLE);
				this.activity.valueTextA.setText(this.activity.deviceInfo.getDeviceName());
				this.activity.valueTextB.setText(this.activity.deviceInfo.getDeviceCode());
				this.activity.valueTextC.setText(this.activity.username);
				this.activity.valueTextD.setText(this.activity.password);
				// Enable starts from whether an active device exists, then is forced on when the
				// screen came from login.
				this.activity.enableButton.setEnabled(SessionManager.getInstance().hasActiveDevice());
				if (this.activity.fromLogin) {
					this.activity.enableButton.setEnabled(true);
				}
				// Marking the session logged in is the last step of the success path.
				SessionManager.getInstance().setLoggedIn(true);
				return;
			}
			this.activity.showWarning(parsed.getMessage());
			return;
		}
		this.activity.showWarning(this.activity.getString(R.string.login_result_failed));
	}
}
