/*
 * Runs the MP3 decoder's StartDecode on its own thread; mp3Finished becomes true only if
 * StartDecode returns without throwing.
 */
package com.quatevex.audio;

import android.util.Log;

class Mp3StartThread extends Thread {
	private final AudioPlayer player;

	 Mp3StartThread(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		try {
			player.mp3Finished = false;
			Log.i("1024", "mDecodeMP3.StartDecode() 1");
			player.mp3Decoder.StartDecode();
			Log.i("1024", "mDecodeMP3.StartDecode() 2");
			player.mp3Finished = true;
		} catch (Exception e) {

		}
		super.run();
	}
}
