/*
 * Releases a manual orientation lock in PlaybackActivity2 once the reported device position
 * matches. It acts only while manualRotate is set. When it releases the lock, it hands rotation
 * back to the sensor and clears the flag.
 */
package com.welrovo;

import android.content.pm.ActivityInfo;
import android.util.Log;

import com.utility.FullscreenListener;

class OrientationListener implements FullscreenListener
{
	final PlaybackActivity2 activity;

	OrientationListener(final PlaybackActivity2 this$0) {
		activity = this$0;
	}

	@Override
	public void onOrientationChanged(final int orientation, final int type) {
		if (activity.manualRotate)
        {
            Log.d("ddd", activity.orientation + "+" + activity.getRequestedOrientation());
            // With orientation 2, type 0 releases the lock. A request still locked to sensor
            // landscape is also released. Otherwise, type 2 locks to sensor landscape.
            if (activity.orientation == 2) {
                if (type == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    activity.manualRotate = false;
                }
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    activity.manualRotate = false;
                } else if (type == 2) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            } else if (activity.orientation == 1) {
                // With orientation 1, only type 1 releases the lock; any other type keeps it.
                if (type == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    activity.manualRotate = false;
                }
            }
        }
	}
}
