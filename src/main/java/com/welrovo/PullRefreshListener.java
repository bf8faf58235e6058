/*
 * Decides what a pull-to-refresh of MyActivity's node list does, based on two login flags. If a
 * login is running, the reload is deferred. If a login has finished, the refresh time is stamped
 * and the list is reloaded. Otherwise the stream and session are torn down and a fresh login is
 * started, with the reload flagged for when it completes.
 */
package com.welrovo;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.app.core.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MyActivity activity;

	PullRefreshListener(final MyActivity this$0) {
		activity = this$0;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		if (activity.credentialsChanged) {
			// Login still running — reload once it has finished
			activity.needsInitialLoad = true;
		} else if (activity.autoLoad) {
			// Logged in — update the last-refresh label and reload
			final String timeLabel = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
			);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(timeLabel);
			activity.relogin();
		} else {
			// Not logged in — reset the stream and session, then log in again
			activity.needsInitialLoad = true;
			activity.credentialsChanged = true;
			// The stream is stopped before its client socket is closed and the session cleared.
			SessionManager.getInstance().getStreamManager().stop();
			SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
			SessionManager.getInstance().clearSession(false);
			final String serverUrl = SessionManager.getInstance().getServerUrl();
			final String ipAddress = SessionManager.getInstance().getIpAddress();
			activity.loginManager.login(serverUrl, ipAddress);
		}
	}
}
