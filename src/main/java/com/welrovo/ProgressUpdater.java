/*
 * Shows the ticked position on both control sets, or stops playback once it passes the recording's
 * end.
 */
package com.welrovo;

class ProgressUpdater implements Runnable {
	final ProgressTimerTask timerTask;

	ProgressUpdater(ProgressTimerTask task) {
		this.timerTask = task;
	}

	@Override
	public void run() {
		// Playback stops only when the position is strictly past endSec; equal to endSec still
		// updates the display.
		if (timerTask.activity.seekPosition > timerTask.activity.cloudFileInfo.endSec) {
			timerTask.activity.videoView.stopPlayback();
		} else {
			// Converts seconds to hh:mm:ss, e.g. 3725 gives 01:02:05 (3725/3600=1, 125/60=2,
			// 3725%60=5).
			String timeStr = String.format("%02d:%02d:%02d", timerTask.activity.seekPosition / 3600,
					(timerTask.activity.seekPosition % 3600) / 60, timerTask.activity.seekPosition % 60);
			timerTask.activity.landscapeControls.seekBar.setProgress(timerTask.activity.seekPosition);
			timerTask.activity.portraitControls.seekBar.setProgress(timerTask.activity.seekPosition);
			timerTask.activity.landscapeControls.timeText.setText(timeStr);
			timerTask.activity.portraitControls.timeText.setText(timeStr);
		}
	}
}
