/*
 * Scanner callback that passes the found devices, as received and without copying, to a
 * DevicesFoundTask on the UI thread.
 */
package com.zentalix.camera;

import com.quatevex.register.ScanCallback;
import com.utility.DeviceInfo2;

import java.util.LinkedList;

class SearchListener implements ScanCallback
{
        final SetCameraActivity activity;

        SearchListener(SetCameraActivity activity)
        {
            this.activity = activity;
        }

        public void onDevicesFound(LinkedList<DeviceInfo2> devices)
        {
		    activity.runOnUiThread(new DevicesFoundTask(this, devices));
	    }
}
