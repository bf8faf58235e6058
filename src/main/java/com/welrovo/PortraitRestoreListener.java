/*
 * Orientation callback for the video activity. When the second argument is 1 while the requested
 * orientation is 1 (SCREEN_ORIENTATION_PORTRAIT), it switches to 4 (SCREEN_ORIENTATION_SENSOR) and
 * reapplies the fullscreen helper.
 */
package com.welrovo;

import com.utility.FullscreenListener;

class PortraitRestoreListener
    implements FullscreenListener {

    final CloudVideoPlayActivity activity;

    PortraitRestoreListener(CloudVideoPlayActivity cloudvideoplayactivity) {
        activity = cloudvideoplayactivity;
    }

    public void onOrientationChanged(int i, int j) {
        if(j == 1 && activity.getRequestedOrientation() == 1)
        {
            activity.setRequestedOrientation(4);
            activity.fullscreenHelper.apply();
        }
    }
}
