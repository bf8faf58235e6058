/*
 * Switches the demo screen between its two demo accounts when a radio button is checked. It stores
 * the current node list under the outgoing account's key, loads the other account's list and
 * rebuilds the adapter. It then tears down the stream session and logs in with the chosen account.
 * LoginCallback in this package clears accountSwitched again once a login result arrives.
 * dataNeedsReload is set false here, so a pull-to-refresh in the meantime takes the switch branch
 * of RefreshListener.
 */
package com.welrovo;

import android.widget.RadioGroup;

import com.app.core.SessionManager;
import com.quatevex.util.playback.NodeDatabase;
import com.eldaro.list.PlaybackRecord;
import newv.szy.util.PreferenceHelper;

class AccountSwitchListener implements RadioGroup.OnCheckedChangeListener {
	final DemoActivity activity;

	AccountSwitchListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// loadingExpanded is set true by DataLoadListener and LoginCallback when a load or login
		// finishes, so a check made while one is still running is ignored.
		if (this.activity.loadingExpanded) {
			// The default-mode button selects "demo" (demoType 0); any other checked id selects
			// "babydemo" (demoType 1).
			if (checkedId == this.activity.defaultModeButton.getId()) {
				this.activity.demoType = 0;
				// The list is saved before it is replaced: the outgoing items are written under
				// their own key, so each account keeps its list across switches.
				NodeDatabase.saveNodes(this.activity, "babydemo", this.activity.items);
				this.activity.items = NodeDatabase.loadNodes(this.activity, "demo");

				// Items that are both visible and favorite are registered in expandedItems, keyed
				// by getDuration().
				for (PlaybackRecord item : this.activity.items) {
					if (item.getVisible() && item.getFavorite()) {
						this.activity.expandedItems.put(item.getDuration(), item);
					}
				}

				this.activity.setupAdapter();
				this.activity.loadingDialog.show(this.activity.activity, null, this.activity.getString(R.string.loading_default_mode));
				this.activity.accountSwitched = true;
				this.activity.dataNeedsReload = false;
				// The stream is stopped and its socket closed before the session is cleared and
				// the new device name and login are set.
				SessionManager.getInstance().getStreamManager().stop();
				SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
				SessionManager.getInstance().clearSession(false);
				SessionManager.getInstance().setDeviceName("demo");
				this.activity.accountManager.login("demo", "demo");
				// The chosen account is persisted under ui-demo-account.
				new PreferenceHelper(this.activity.activity).putString("ui-demo-account", "demo");
			} else {
				this.activity.demoType = 1;
				NodeDatabase.saveNodes(this.activity, "demo", this.activity.items);
				this.activity.items = NodeDatabase.loadNodes(this.activity, "babydemo");

				for (PlaybackRecord item : this.activity.items) {
					if (item.getVisible() && item.getFavorite()) {
						this.activity.expandedItems.put(item.getDuration(), item);
					}
				}

				this.activity.setupAdapter();
				this.activity.loadingDialog.show(this.activity.activity, null, this.activity.getString(R.string.loading_default_mode));
				this.activity.accountSwitched = true;
				this.activity.dataNeedsReload = false;
				SessionManager.getInstance().getStreamManager().stop();
				SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
				SessionManager.getInstance().clearSession(false);
				SessionManager.getInstance().setDeviceName("babydemo");
				this.activity.accountManager.login("babydemo", "babydemo");
				new PreferenceHelper(this.activity.activity).putString("ui-demo-account", "babydemo");
			}
		}
	}
}
