/*
 * Handles the login callback. The loading dialog is dismissed first in every case. A null result
 * means success: session history is loaded and the login continues. A non-empty result is an error
 * message shown to the user.
 */
package com.welrovo;

import android.text.TextUtils;

import com.app.core.SessionManager;
import com.quatevex.remote.LoginListener;

class LoginResultListener implements LoginListener {
	LoginResultListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onLoginResult(String result, String sid) {
		activity.loadingDialog.dismiss();
		if (result == null) { // 登陆成功
			SessionManager.getInstance().loadHistory(activity.activity);
			activity.performLogin();
		} else {
			// An empty but non-null result does nothing beyond dismissing the dialog.
			if (!TextUtils.isEmpty(result)) {
				activity.showWarning(result);
				// 检查密码错误
				if (result.contains(activity.getString(R.string.login_error_server_02))
						|| result.contains(activity.getString(R.string.login_error_server_06))) {
					// Both password fields are cleared only when the message contains one of these
					// two server error strings. Other errors keep what the user typed.
					activity.passwordField.setText("");
					activity.devicePasswordField.setText("");
				}
			}
		}
	}
	
}
