/*
 * Holds the state of one playback session, shared with ConnectThread, StopThread and
 * SessionStatusCallback through package fields. start() either opens a MonitorController at the
 * session's own address when playing is set, or starts a ConnectThread that negotiates playback
 * through PlaybackClient. Commands go to the client or the player, depending on playing, and
 * stop() hands teardown to a StopThread. attach() should come before start(), because context,
 * activity and listener are passed into the player's init.
 */
package com.quatevex.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.quatevex.client2.MonitorController;
import com.quatevex.client2.RecvCallback;
import com.quatevex.command.model.FileTransferInfo;
import com.utility.DataBuffer;

public class PlaybackSession {

	final private String tag = "PlayBack";
	/**
	 * connecting keeps ConnectThread looping; stopDone is true until that thread runs and is set
	 * again when it exits.
	 */
	boolean connecting = false,stopDone = true;
	PlaybackClient client = new PlaybackClient();
	Handler handler;
	FileTransferInfo playInfo = null;
	MonitorController player = null;
	Activity activity;
    String ip,startTime,endTime,deviceName,channelName,sessionId;
    Context context;
    boolean playing = false;
    RecvCallback listener;
    DataBuffer videoSink,audioSink;
    int port;
    /**
     * Passes the session itself to the callback, which reads its listener when the client reports
     * a stop.
     */
    PlaybackListener callback = new SessionStatusCallback(this);
	
	public PlaybackSession(
			String ip, int port, String device, String channel, String sessionId,
			long startTime, long endTime,
			DataBuffer videoSink,DataBuffer audioSink,
			Handler h) {
		this.ip = ip;this.port = port;
		deviceName = device;
        channelName = channel;
        // Millisecond times are kept as whole seconds in strings, so 90500 becomes "90".
        this.startTime = String.valueOf(startTime/1000);
        this.endTime = String.valueOf(endTime/1000);
        this.videoSink = videoSink;
        this.audioSink = audioSink;
        this.sessionId = sessionId;
        handler = h;
	}
	
	private void startPlayer(){
		player = new MonitorController(ip, port, audioSink, videoSink, channelName, sessionId,handler);
	    player.init(context, activity, listener);
	    try {
	    // Parses the second strings back to numbers; a failure is only logged and the player still
	    // starts.
	    player.setRange(Long.valueOf(startTime), Long.valueOf(endTime));
	    } catch (Exception e1) {
			e1.printStackTrace();
		}
	    player.start2();
	    Log.d("1234", "t1:"+startTime+";t2:"+endTime);
	}
	
	public void start(){
		if(playing){
			startPlayer();
		}else{
			Thread r = new ConnectThread(this);
			r.start();
		}
	}
	
	public void attach(Context c,Activity a,RecvCallback l){
		context = c;
		activity = a;
		listener = l;
	}
	
	/**
	 * Outside playing mode the command goes through the client with all five arguments; in playing
	 * mode only type and session id reach the player.
	 */
	public void sendCommand(String mode,String v,String flag,String type,String sessionId2){
		if(!playing){
			client.sendCommandWithArgs(mode, v, flag, type, sessionId2);
		}else{
			if(player != null){
				player.control(type, sessionId2);
			}
		}
	}
	
	public void stop(boolean sendStop){
		Thread r = new StopThread(this, sendStop);
		r.start();
	}
	
	public FileTransferInfo getPlayInfo(){
		return playInfo;
	}
	
	public void pause(){
		if(player != null)player.togglePause();
	}
}
