/*
 * Handles a login result on the device screen. A null error counts as success: it loads history
 * and queries the device detail with the entered credentials. Otherwise it hides the progress and
 * shows the error text only when it is non-empty.
 */
package com.welrovo;

import android.text.TextUtils;

import com.app.core.SessionManager;
import com.quatevex.remote.LoginListener;

class BindCallback implements LoginListener {
	final DeviceInfoActivity activity;

	BindCallback(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(String error, String username) {
		if (error == null) {
			SessionManager.getInstance().loadHistory(this.activity.activity);
			this.activity.detailDispatcher.queryDetail(this.activity.deviceInfo.getDeviceCode(), this.activity.username, this.activity.password);
		} else if (!TextUtils.isEmpty(error)) {
			this.activity.dismissProgress();
			this.activity.showWarning(error);
		} else {
			this.activity.dismissProgress();
		}
	}
}
