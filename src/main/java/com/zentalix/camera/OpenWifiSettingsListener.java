/*
 * Dialog button in AddCameraActivity that opens the system Wi-Fi settings. The dialog is not
 * dismissed here, so it is still open on return.
 */
package com.zentalix.camera;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiSettingsListener implements View.OnClickListener
{
	final AddCameraActivity activity;
	
	OpenWifiSettingsListener(AddCameraActivity activity)
	{
	    this.activity = activity;
	}
	
	public void onClick(View v)
	{
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
	}
}
