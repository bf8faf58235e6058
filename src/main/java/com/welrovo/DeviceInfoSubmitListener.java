/*
 * Submits the login through DeviceInfoActivity and then hides the soft keyboard for the clicked
 * view.
 */
package com.welrovo;

import android.view.View;

class DeviceInfoSubmitListener implements View.OnClickListener {
    final DeviceInfoActivity activity;

    DeviceInfoSubmitListener(DeviceInfoActivity deviceInfoActivity) {
        this.activity = deviceInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // Submit runs before the keyboard is hidden.
        this.activity.submitLogin();
        this.activity.hideKeyboard(view);
    }
}
