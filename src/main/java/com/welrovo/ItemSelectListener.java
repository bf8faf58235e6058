/*
 * Handles a row tap on DemoActivity's list. A visible favorite row clears selections and is
 * collapsed, while any other visible row opens its account list. For the remaining rows with
 * history enabled, a selected row shows the offline alert and a downloaded one opens its video.
 * The rest warn that the device is offline. With history disabled, every such row gets the offline
 * alert.
 */
package com.welrovo;

import android.util.Log;
import android.view.View;

import com.app.core.SessionManager;
import com.quatevex.util.playback.CameraListUtil;
import com.eldaro.list.PlaybackRecord;
import com.eldaro.list.RowClickCallback;

class ItemSelectListener implements RowClickCallback {
	final DemoActivity activity;

	ItemSelectListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRowClick(View view, int position) {
		Log.d("lc", " position " + position);
		// selectedIndex is recorded before any branch, including the ones that only warn.
		this.activity.selectedIndex = position;
		if (this.activity.items.get(position).getVisible()) {
			if (this.activity.items.get(position).getFavorite()) {
				this.activity.clearSelections();
				this.activity.collapseItem(position, true);
				return;
			}
			PlaybackRecord treeNode = this.activity.items.get(position);
			this.activity.openAccountList(treeNode.getName(), CameraListUtil.isUnused(this.activity.items.get(position))
					.booleanValue(), position);
		} else if (SessionManager.getInstance().isHistoryEnabled()) {
			if (this.activity.items.get(position).getSelected()) {
				this.activity.showWarning(this.activity.getString(R.string.offline_alert));
			} else if (this.activity.items.get(position).getDownloaded()) {
				this.activity.openVideo(this.activity.items.get(position), position);
			} else {
				this.activity.showWarning(this.activity.getString(R.string.device_offline));
			}
		} else {
			this.activity.showWarning(this.activity.getString(R.string.device_offline_alert));
		}
	}
}
