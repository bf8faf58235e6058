package com.quatevex.register;

import android.media.MediaPlayer;

/**
 * Rewinds the scan beep after it has played, so the prepared player can play it again.
 */
final class BeepListener implements MediaPlayer.OnCompletionListener {

	final CaptureActivity activity;

	BeepListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
