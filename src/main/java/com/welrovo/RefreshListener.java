/*
 * Decides what a pull-to-refresh on the demo screen does, from flags on DemoActivity. During an
 * account switch, it only marks that the pending login should also load the list. When a reload is
 * due, it stamps the last-updated label and calls relogin. Otherwise it marks a switch, tears down
 * the stream session and logs in again to the current demo account. The pending flag then makes
 * LoginCallback run setupAndLoad.
 */
package com.welrovo;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.app.core.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final DemoActivity activity;

	RefreshListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// accountSwitched is checked first, so a refresh during a switch starts no second login.
		if (this.activity.accountSwitched) {
			if (this.activity.demoType == 0) {
				this.activity.initialResumePending = true;
			} else {
				this.activity.initialBabyResumePending = true;
			}
		} else if (this.activity.dataNeedsReload) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524309));
			this.activity.relogin();
		} else {
			this.activity.accountSwitched = true;
			if (this.activity.demoType == 0) {
				this.activity.initialResumePending = true;
				SessionManager.getInstance().getStreamManager().stop();
				SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
				SessionManager.getInstance().clearSession(false);
				this.activity.accountManager.login("demo", "demo");
				return;
			}
			this.activity.initialBabyResumePending = true;
			SessionManager.getInstance().getStreamManager().stop();
			SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
			SessionManager.getInstance().clearSession(false);
			this.activity.accountManager.login("babydemo", "babydemo");
		}
	}
}
