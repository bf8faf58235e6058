/*
 * Starts the alarm once its seek to zero completes, then schedules message 0 to pause it 8 seconds
 * later.
 */
package newv.szy.getui;

import android.media.MediaPlayer;

class PlaybackSeekListener implements MediaPlayer.OnSeekCompleteListener {
	final AlarmPlayer player;

	PlaybackSeekListener(AlarmPlayer player) {
		this.player = player;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		player.player.start();
		player.handler.removeMessages(0);
		player.handler.sendEmptyMessageDelayed(0, 8000);
	}
}
