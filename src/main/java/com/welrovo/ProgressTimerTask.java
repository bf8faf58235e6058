/*
 * Timer tick for playback progress. Each run adds one to seekPosition, even during a seek, and
 * unless isSeeking is set, posts a ProgressUpdater to the UI thread.
 */
package com.welrovo;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final CloudVideoPlayActivity activity;

	ProgressTimerTask(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.seekPosition = activity.seekPosition + 1;

		if (!activity.isSeeking) {
			activity.runOnUiThread(new ProgressUpdater(this));
		}
	}
}
