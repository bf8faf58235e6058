/*
 * Returns the player to its idle state. It calls relogin, shows the play icon and enables play on
 * both control sets, and zeroes both seek bars and time texts. It then resets seekPosition,
 * playState, buffering and isSeeking.
 */
package com.welrovo;

class ResetPlaybackRunnable implements Runnable {
	final CloudVideoPlayActivity activity;

	ResetPlaybackRunnable(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.relogin();
		activity.landscapeControls.playButton.setImageResource(R.drawable.play_yellow);
		activity.portraitControls.playButton.setImageResource(R.drawable.play_yellow);
		activity.landscapeControls.playButton.setEnabled(true);
		activity.portraitControls.playButton.setEnabled(true);
		activity.portraitControls.seekBar.setProgress(0);
		activity.landscapeControls.seekBar.setProgress(0);
		activity.landscapeControls.timeText.setText("00:00:00");
		activity.portraitControls.timeText.setText("00:00:00");
		activity.seekPosition = 0;
		// playState 0 is neither state PlayPauseRunnable acts on, so a queued play-pause run does
		// nothing until the state changes.
		activity.playState = 0;
		activity.buffering = false;
		activity.isSeeking = false;
	}
}
