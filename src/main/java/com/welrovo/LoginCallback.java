/*
 * Handles a login result on the demo screen. On success it loads history, shows or hides the map
 * button and marks data for reload. It then runs a full setup and load if a refresh asked for one,
 * or just ends loading. A non-empty error ends loading and is shown only when it concerns the
 * current device name; an empty error just ends loading. Every path clears accountSwitched.
 */
package com.welrovo;

import android.text.TextUtils;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.quatevex.remote.LoginListener;

class LoginCallback implements LoginListener {
	final DemoActivity activity;

	LoginCallback(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(String error, String username) {
		if (error == null) {
			SessionManager.getInstance().loadHistory(this.activity.activity);
			// The map button is visible only for locale code 0 when function 110 is present.
			if (CommonUtils.getLocaleCode() == 0 && SessionManager.getInstance().getFunctionValue("110") != null) {
				this.activity.getRightButton().setVisibility(0);
			} else {
				this.activity.getRightButton().setVisibility(8);
			}
			// With dataNeedsReload true, the next pull-to-refresh calls relogin instead of logging
			// in again.
			this.activity.dataNeedsReload = true;
			SessionManager.getInstance().setRecording(false);
			if (this.activity.demoType == 0) {
				// RefreshListener sets this flag; clearing it here runs setupAndLoad once per
				// request. Demo type 1 uses initialBabyResumePending the same way.
				if (this.activity.initialResumePending) {
					this.activity.initialResumePending = false;
					this.activity.setupAndLoad();
				} else {
					this.activity.loadingDialog.dismiss();
					this.activity.loadingExpanded = true;
				}
			} else if (this.activity.initialBabyResumePending) {
				this.activity.initialBabyResumePending = false;
				this.activity.setupAndLoad();
			} else {
				this.activity.loadingDialog.dismiss();
				this.activity.loadingExpanded = true;
			}
		} else if (!TextUtils.isEmpty(error)) {
			this.activity.loadingDialog.dismiss();
			// An error for another account is not shown, e.g. a "demo" failure arriving after the
			// device name became "babydemo".
			if (username.equals(SessionManager.getInstance().getDeviceName())) {
				this.activity.showWarning(error);
			}
			// With dataNeedsReload false and accountSwitched cleared below, the next refresh takes
			// RefreshListener's login branch.
			this.activity.dataNeedsReload = false;
			this.activity.loadingExpanded = true;
		} else {
			this.activity.loadingDialog.dismiss();
			this.activity.loadingExpanded = true;
		}
		this.activity.accountSwitched = false;
		// The refresh spinner stops for the current account's result, or whenever the current
		// device name is neither demo account.
		if (username.equals(SessionManager.getInstance().getDeviceName()) || (!"babydemo".equals(SessionManager.getInstance().getDeviceName()) && !"demo".equals(SessionManager.getInstance().getDeviceName()))) {
			this.activity.listView.onRefreshComplete();
		}
	}
}
