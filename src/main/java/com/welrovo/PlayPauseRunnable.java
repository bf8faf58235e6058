/*
 * Resumes paused playback. In state 1 it sets the pause icon on both control sets, moves to state
 * 2, resumes the video and restarts the progress timer. State 2 only restarts the timer, and other
 * states do nothing.
 */
package com.welrovo;

class PlayPauseRunnable implements Runnable {
	final CloudVideoPlayActivity activity;

	PlayPauseRunnable(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.playState == 1) {
			activity.landscapeControls.playButton.setImageResource(R.drawable.pause_yellow);
			activity.portraitControls.playButton.setImageResource(R.drawable.pause_yellow);
			activity.playState = 2;
			activity.videoView.resume();
			activity.startProgressTimer();
		} else if (activity.playState == 2) {
			activity.startProgressTimer();
		}
	}
}
