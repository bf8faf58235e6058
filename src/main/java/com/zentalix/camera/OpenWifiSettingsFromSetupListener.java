/*
 * Success-dialog button that opens the system Wi-Fi settings. The success dialog is neither
 * dismissed nor cancelable, so it is still showing when the user returns.
 */
package com.zentalix.camera;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiSettingsFromSetupListener implements View.OnClickListener
{

    final SetCameraActivity activity;

    OpenWifiSettingsFromSetupListener(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }
}
