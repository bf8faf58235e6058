/*
 * Receives speed progress callbacks and posts each one to the activity's message handler, so
 * SpeedUpdateTask changes the views on that handler's thread.
 */
package com.welrovo;

class SpeedCallbackBridge implements ProgressCallback {
	final VideoPlayActivity activity;

	SpeedCallbackBridge(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	@Override
	public void onProgress(final double speed, final int speedLevel) {
		this.activity.messageHandler.post(new SpeedUpdateTask(this, speed, speedLevel));
	}
}
