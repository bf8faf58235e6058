/*
 * Singleton that plays a looping alarm sound and holds a screen-waking wake lock, with messages
 * posted to its PlayerHandler ending each one on a timer. play() rewinds the player to zero. When
 * that seek completes, PlaybackSeekListener starts playback and schedules a pause 8 seconds later,
 * while message 1 releases the player after 25 seconds. acquireWakeLock() schedules message 2 to
 * release the lock after 3 seconds. Every change to the player or wake lock, including the
 * handler's, happens under the shared lock object.
 */
package newv.szy.getui;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;

import com.welrovo.R;

@SuppressLint("HandlerLeak")
public class AlarmPlayer {

	private static AlarmPlayer instance = null;
	MediaPlayer player;
	Object lock = new Object();
	Handler handler = new PlayerHandler(this);
	PowerManager.WakeLock wakeLock;
	KeyguardManager keyguardManager = null;
	private PowerManager powerManager;
	private KeyguardManager.KeyguardLock keyguardLock = null;

	/**
	 * Creates the single instance lazily on first use; every caller then shares its player,
	 * handler and wake lock.
	 */
	public static AlarmPlayer getInstance() {
		if (instance == null) {
			instance = new AlarmPlayer();
		}
		return instance;
	}

	// Plays the alarm in a loop; the handler releases the player after 25 seconds
	public void play(final Context context) {
		synchronized (lock) {
			if (player == null) {
				player = MediaPlayer.create(context, R.raw.alarm);
				player.setLooping(true);
			} else {
				// An existing player is paused so the rewind below restarts the sound from the
				// beginning.
				player.pause();
			}

			player.seekTo(0);
			// Playback starts only once the seek finishes, in PlaybackSeekListener, not here.
			player.setOnSeekCompleteListener(new PlaybackSeekListener(this));
			// Dropping any pending release restarts the 25-second window, so each new alarm keeps
			// the player alive 25 seconds from its own start.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 25000);
		}
	}

	public void pause() {
		synchronized (lock) {
			try {
				player.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("Wakelock")
	public void acquireWakeLock(Context context) {
		synchronized (lock) {
			// Releases a lock left by an earlier alarm, so only one lock is held at a time.
			if (wakeLock != null) {
				try {
					wakeLock.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
				wakeLock = null;
			}
			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, not just keeps it
			// on.
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
							PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Tag");
			wakeLock.acquire();
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, 3000);				
		}
	}
}
