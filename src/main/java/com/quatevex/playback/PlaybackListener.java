/*
 * Callback PlaybackClient invokes when a 139 stop frame arrives.
 */
package com.quatevex.playback;

public interface PlaybackListener {
	
	public void onPlaybackStopped();

}
