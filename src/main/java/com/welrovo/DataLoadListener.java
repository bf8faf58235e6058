/*
 * Receives the category list for the demo screen and turns it into the activity's items. Every
 * call dismisses the loading dialog, sets loadingExpanded, ends the pull-to-refresh animation and
 * clears firstLoad. The first-load branches therefore run at most once. Only the category callback
 * does work; the detail and record callbacks are empty.
 */
package com.welrovo;

import java.util.LinkedList;

import com.app.core.SessionManager;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.remote.ListListener;
import com.quatevex.util.playback.CameraListUtil;
import com.quatevex.util.playback.UpdateChecker;

class DataLoadListener implements ListListener {
	final DemoActivity activity;

	DataLoadListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCategories(LinkedList<NodeInfo> categories) {
		this.activity.loadingDialog.dismiss();
		this.activity.loadingExpanded = true;
		// The version check runs only on the first result, whether it succeeded or failed.
		if (this.activity.firstLoad) {
			new UpdateChecker(this.activity.activity).checkVersion(SessionManager.getInstance().getCallId());
		}
		this.activity.listView.onRefreshComplete();
		// A null list means the query failed. The warning differs between the first load and later
		// refreshes, and items are left unchanged.
		if (categories == null) {
			if (this.activity.firstLoad) {
				this.activity.showWarning(this.activity.getString(R.string.query_channels_failed_login));
			} else {
				this.activity.showWarning(this.activity.getString(R.string.query_channels_failed));
			}
			this.activity.firstLoad = false;
			return;
		}
		// The cached channels for the current account are cleared before the new items replace the
		// list.
		SessionManager.getInstance().getChannelsForCurrentAccount().clear();
		this.activity.items = CameraListUtil.convertRecords(categories);
		this.activity.setupAdapter();
		// The success toast appears only on refreshes, not on the first load.
		if (!this.activity.firstLoad) {
			this.activity.showToast(this.activity.getString(R.string.success_query_channels), R.drawable.refresh_review);
		}
		this.activity.firstLoad = false;
	}

	@Override
	public void onDetails(LinkedList<CameraConfig> details, String parsed) {
	}

	@Override
	public void onRecords(LinkedList<DeviceNode> records) {
	}
}
