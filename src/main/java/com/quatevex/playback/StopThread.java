/*
 * Tears a session down on its own thread: stops and drops the player, clears connecting so
 * ConnectThread exits, then polls up to three times for stopDone, sending one stop request in
 * client mode. It then restores keep-alive.
 */
package com.quatevex.playback;

import android.util.Log;

class StopThread extends Thread {
	
	final PlaybackSession session;
	boolean sendStop = false;
	
	
	public StopThread(PlaybackSession s,boolean send){
		session = s;
		sendStop = send;
	}
	
	@Override
	public void run() {
		int i = 0;
		if(session.player != null){
			session.player.stopPlayback();
			session.player = null;
		}
		session.connecting = false;
		// ++i before the work and i <= 2 allow at most three passes, each sleeping 100 ms unless
		// it sends the request.
		while(!session.stopDone && i <= 2){
			++i;
			try{
				if(!session.playing){
					if(sendStop){
						// Uses the sock id and process id from the play info ConnectThread
						// obtained; the final 1L is the wait passed to sendAndAwaitAck.
						session.client.sendAndAwaitAck(session.channelName, session.playInfo.getSockIdNum(),session.playInfo.getProcessId(),"0","0",1L);
						sendStop = false;
					}else{
						Thread.sleep(100);
					}
				}else{
					if(session.player != null){
						session.player.control("0", "0");
					}
					Thread.sleep(100);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		Log.i("PlayBack", "success stop playback.");
		session.client.setKeepAlive(true);
		super.run();
	}
	
}
