/*
 * Toggles a channel's enabled state on tap, then refreshes the adapter and list. It keeps
 * channelsLoaded and the scan button icon in step with allChannelsSelected: all selected shows the
 * complete icon, otherwise the scan icon.
 */
package com.welrovo;

import com.quatevex.nodelist.ItemClickListener;
import com.quatevex.nodelist.NodeData;

class DeviceSelectListener implements ItemClickListener {
	final DeviceInfoActivity activity;

	DeviceSelectListener(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		// position indexes channelItems directly, so it must be within the list's size.
		NodeData channel = this.activity.channelItems.get(position);
		if (channel.isEnabled()) {
			channel.setEnabled(false);
		} else {
			channel.setEnabled(true);
		}
		this.activity.channelSelectAdapter.notifyDataSetChanged();
		this.activity.selectListView.refresh();
		if (this.activity.allChannelsSelected()) {
			this.activity.channelsLoaded = true;
			this.activity.scanButtonIcon.setImageResource(R.drawable.complete);
			return;
		}
		this.activity.channelsLoaded = false;
		this.activity.scanButtonIcon.setImageResource(R.drawable.scan);
	}
}
