package com.utility;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.WindowManager;

/**
 * Follows how the device is held, so a screen that was rotated by a button can hand rotation back
 * to the sensor once the device reaches that posture, and sets the window full screen in landscape.
 */
public class FullscreenHelper {
	private final Activity activity;
	private final OrientationEventListener sensor;
	private FullscreenListener listener;

	public FullscreenHelper(Activity activity) {
		this.activity = activity;
		this.sensor = new OrientationEventListener(activity) {
			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation == ORIENTATION_UNKNOWN || listener == null) {
					return;
				}
				int type;
				if (orientation >= 315 || orientation < 45) {
					type = 1;
				} else if (orientation < 135) {
					type = 2;
				} else if (orientation < 225) {
					type = 3;
				} else {
					type = 0;
				}
				listener.onOrientationChanged(orientation, type);
			}
		};
	}

	public void setListener(FullscreenListener listener) {
		this.listener = listener;
		if (sensor.canDetectOrientation()) {
			sensor.enable();
		}
	}

	/** Stops following the device, for the activity's onDestroy. */
	public void release() {
		sensor.disable();
		listener = null;
	}

	/** Full screen in landscape, status bar back in portrait, as the activity now stands. */
	public void apply() {
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
