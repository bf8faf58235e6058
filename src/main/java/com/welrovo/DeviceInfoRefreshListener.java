/*
 * Click handler that asks the owning DeviceInfoActivity to show its channel selection. All of the
 * behaviour lives in showChannelSelect.
 */
package com.welrovo;

import android.view.View;

class DeviceInfoRefreshListener implements View.OnClickListener {
    final DeviceInfoActivity activity;

    DeviceInfoRefreshListener(DeviceInfoActivity deviceInfoActivity) {
        this.activity = deviceInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showChannelSelect();
    }
}
