/*
 * Re-enables the player controls, then returns orientation to the sensor (4 is
 * SCREEN_ORIENTATION_SENSOR).
 */
package com.welrovo;

class OrientationRunnable implements Runnable {
	final CloudVideoPlayActivity activity;

	OrientationRunnable(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.enableControls();
		activity.setRequestedOrientation(4);
	}
}
