/*
 * Runs the timed messages posted by AlarmPlayer and its seek listener, holding the player's lock
 * so they can't interleave with play or acquireWakeLock.
 */
package newv.szy.getui;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
	final AlarmPlayer player;

	PlayerHandler(AlarmPlayer player) {
		this.player = player;
	}

	// 0: pause playback, 1: release the player, 2: release the wake lock
	@Override
	public void handleMessage(Message msg) {
		synchronized (player.lock) {
			try {
				if (msg.what == 0) {
					player.player.pause();
				} else if (msg.what == 1) {
					player.player.stop();
					player.player.release();
					// With the player set to null, the next play() creates a fresh one.
					player.player = null;
				} else if (msg.what == 2) {
					if (player.wakeLock != null) {
						player.wakeLock.release();
						player.wakeLock = null;
					}
				}
			} catch (Exception e) {
				// Errors such as a player already set to null are printed and the message is
				// dropped.
				e.printStackTrace();
			}
		}
	}
}
