/*
 * Checks the channel selection. With nothing selected, it warns the user to select a channel. With
 * a selection, it warns only when allChannelsValid is false, and otherwise does nothing further.
 */
package com.welrovo;

import android.view.View;

class BindCheckClickListener implements View.OnClickListener {
	final DeviceInfoActivity activity;

	BindCheckClickListener(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.hasSelectedChannel()) {
			if (!this.activity.allChannelsValid()) {
				this.activity.showWarning(this.activity.getString(R.string.vertify_channel));
			}
			return;
		}
		this.activity.showWarning(this.activity.getString(R.string.select_channel));
	}
}
