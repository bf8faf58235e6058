/*
 * Opens SetOtherWifiActivity with request code 0. SetCameraActivity.onActivityResult only acts on
 * request 0 when the result code is 1.
 */
package com.zentalix.camera;

import android.content.Intent;
import android.view.View;

class OpenOtherWifiClickListener implements View.OnClickListener
{
    final SetCameraActivity activity;

    OpenOtherWifiClickListener(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(activity, SetOtherWifiActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
