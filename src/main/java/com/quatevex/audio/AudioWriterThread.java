/*
 * Writes decoded PCM frames from the player's sink queue to its audio track while player.running
 * is true, and logs how long each write takes.
 */
package com.quatevex.audio;

import android.util.Log;

import com.utility.VideoFrame;

class AudioWriterThread extends Thread {
	private final AudioPlayer player;

	AudioWriterThread(AudioPlayer player) {
		this.player = player;
	}

	public void run() {
		while (player.running) {
			try {
				VideoFrame tFrame = player.sink.poll();
				if (tFrame != null) {
					long ls = System.currentTimeMillis();
					player.audioTrack.write(
							tFrame.getData(), 0,
							tFrame.getLength());
					Log.d("1025", System.currentTimeMillis() - ls+"");
				} else {
					// An empty queue means the decoder has no more PCM ready yet, so the loop
					// sleeps 80 ms instead of spinning.
					Thread.sleep(80);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.run();
	}
}
