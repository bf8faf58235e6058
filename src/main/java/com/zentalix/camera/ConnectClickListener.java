/*
 * Sends the selected network and the typed password to the camera through ipcClient, with replies
 * going to ipcListener. It then keeps the SSID and password for the success dialog and opens a
 * progress dialog.
 */
package com.zentalix.camera;

import android.view.View;

class ConnectClickListener implements android.view.View.OnClickListener
{
    final SetCameraActivity activity;

    ConnectClickListener(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        try
        {
            activity.hideKeyboard(v);

            // ipcClient stays null until DevicesFoundTask creates it, so clicking before any
            // device is found does nothing.
            if (null != activity.ipcClient)
            {
                activity.ipcClient.sendWifiSettings(activity.wifiList.get(activity.selectedIndex), activity.ipcListener, activity.passwordInput.getText().toString());
                // Stored so that showSuccessDialog can put them into its message.
                activity.ssid = activity.wifiList.get(activity.selectedIndex).getSsid();
                activity.password = activity.passwordInput.getText().toString();
                // relogin runs first because it rebinds statusText, which setStatusText writes to
                // next.
                activity.relogin();
                activity.setStatusText(R.string.connecting_wifi);
            }
        }
        catch (Exception e)
        {
            // If selectedIndex is -1, wifiList.get throws, the exception ends up here, and nothing
            // is stored or shown.
            e.printStackTrace();
        }
    }
}
