/*
 * Turns the client's playback-stopped event into onFinished with code 159 and "0" on the listener.
 */
package com.quatevex.playback;

class SessionStatusCallback implements PlaybackListener {
	
	final PlaybackSession session ;
	
	SessionStatusCallback(PlaybackSession s){
		session = s;
	}

	@Override
	public void onPlaybackStopped() {
     	if(session.listener != null){
     		session.listener.onFinished(159, "0", null);
     	}
	}

}
