/*
 * Toggles every channel item in DeviceInfoActivity between enabled and disabled with one click.
 * The activity's channelsLoaded flag serves as the current all-on state, and the button icon
 * follows it.
 */
package com.welrovo;

import android.view.View;

import com.quatevex.nodelist.NodeData;

class DeviceInfoSelectAllListener implements View.OnClickListener {
    final DeviceInfoActivity activity;

    DeviceInfoSelectAllListener(DeviceInfoActivity deviceInfoActivity) {
        this.activity = deviceInfoActivity;
    }

    @Override
    public void onClick(View view) {
        boolean z;
        // Each item gets the opposite of the old flag before the flag flips, so when
        // channelsLoaded is false every item becomes enabled.
        for (int i = 0; i < this.activity.channelItems.size(); i++) {
            this.activity.channelItems.get(i).setEnabled(!this.activity.channelsLoaded);
        }
        this.activity.channelSelectAdapter.notifyDataSetChanged();
        this.activity.selectListView.refresh();
        DeviceInfoActivity deviceInfoActivity = this.activity;
        // The flag is inverted only after the items, so items and flag agree at the end.
        // check_all_01 then marks the all-on state.
        if (!this.activity.channelsLoaded) {
            z = true;
        } else {
            z = false;
        }
        deviceInfoActivity.channelsLoaded = z;
        if (this.activity.channelsLoaded) {
            this.activity.scanButtonIcon.setImageResource(R.drawable.check_all_01);
        } else {
            this.activity.scanButtonIcon.setImageResource(R.drawable.check_all_02);
        }
    }
}
