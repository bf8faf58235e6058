/*
 * Handles scan results on the UI thread. If the list is null or empty, it closes the progress
 * dialog, warns, and shows the device-name layout instead of the Wi-Fi layout. Otherwise it takes
 * the first device, points the controller at that device's IP address, and requests its Wi-Fi
 * list. The reply to that request comes back through ipcListener to WifiListLoadedTask.
 */
package com.zentalix.camera;

import android.util.Log;
import android.view.View;

import com.utility.DeviceInfo2;

import java.util.LinkedList;

import newv.szy.callback.WifiApController;

class DevicesFoundTask implements Runnable
{
    private final LinkedList devices;
    final SearchListener listener;

    DevicesFoundTask(SearchListener listener, LinkedList devices)
    {
        this.listener = listener;
        this.devices = devices;
    }

    public void run()
    {
        // The progress dialog is closed only in this branch. On success it stays open until
        // WifiListLoadedTask dismisses it.
        if (null == devices || devices.size() <= 0)
        {
            listener.activity.dismissProgressDialog();
            listener.activity.showWarning(listener.activity.getString(R.string.no_search));
            listener.activity.findViewById(R.id.layout_device_name).setVisibility(View.VISIBLE);
            listener.activity.findViewById(R.id.layout_wifi_name).setVisibility(View.GONE);

        }
        else
        {
            listener.activity.findViewById(R.id.layout_device_name).setVisibility(View.GONE);
            listener.activity.findViewById(R.id.layout_wifi_name).setVisibility(View.VISIBLE);

            // Only the first device is used; any further entries in the list are ignored.
            listener.activity.currentDevice = (DeviceInfo2) devices.get(0);
            // The controller is created once and then reused across refreshes, and only its base
            // address changes.
            if (null == listener.activity.ipcClient)
            {
                listener.activity.ipcClient = new WifiApController();
            }

            Log.d("3215", "ipc.getDeviceip()="+ listener.activity.currentDevice.getDeviceIp());
            // The address is set before the scan so that the request goes to this device.
            listener.activity.ipcClient.setBaseAddress( listener.activity.currentDevice.getDeviceIp());
            listener.activity.ipcClient.scanWifiList(listener.activity.ipcListener);

            listener.activity.deviceNameText.setText( listener.activity.currentDevice.getDeviceName());
            listener.activity.setStatusText(R.string.loading_wifi);
        }
    }
}
