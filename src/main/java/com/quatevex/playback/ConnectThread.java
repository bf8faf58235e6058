/*
 * Runs the connection and keep-alive for one playback session on its own thread, reading and
 * writing the shared PlaybackSession fields. connect() retries the socket, then sends the playback
 * request and waits for the server's answer; startPlayback() turns that answer into a running
 * MonitorController. run() then loops once a second, reconnecting through waitForConnection(),
 * sending heartbeats and dropping keep-alive when the server goes quiet. The loop ends when
 * StopThread clears session.connecting or the first connect fails, and it sets stopDone, which
 * StopThread polls.
 */
package com.quatevex.playback;

import android.os.Message;
import android.util.Log;

import com.quatevex.client2.MonitorController;

class ConnectThread extends Thread{
	
	final PlaybackSession session;
	
	ConnectThread(PlaybackSession s){
		session = s;
	}
	
	/**
	 * Returns true only when the server answered the playback request within the 15 passed to
	 * sendAndAwaitInfo; every failure path that posts a message sends what 54 with arg1 6.
	 */
	private boolean connect(){
        boolean ok = false;
        int t = 0;
        // t counts consecutive failed connects and each failure sleeps 1 s, so the sixth failure
        // makes t 6 and the next pass gives up, about six seconds in all.
        while(session.connecting){
        	try{
	        	if(t > 5){
	        		if(session.handler != null){
		            	Log.i("PlayBack", "连接服务器失败");
		            	Message m = new Message();
		        		m.what = 54;
		            	m.arg1 = 6;
		            	session.handler.sendMessage(m);
	        		}
	    			break;
	        	}
	        	if(!session.client.isConnected()){
	        		if(session.client.connect(session.ip, session.port)){
	        			// A successful connect resets the count and loops again, so the next pass
	        			// takes the connected branch and sends the request.
	        			t = 0;
	        		}else{
	        			Log.i("PlayBack", "连接失败IP:PORT" + session.ip + ":" + session.port);
	        			t++;
	        			Thread.sleep(1000);
	        		}
	        	}else{
	        		Log.i("PlayBack", "连接成功IP:PORT" + session.ip + ":" + session.port);
	        		// Device, channel and the start and end times (seconds, as strings) go out in
	        		// one request; a missing reply ends the attempt with no retry.
	        		if(session.client.sendAndAwaitInfo(session.deviceName, session.channelName,session.startTime,session.endTime,15l)){
	                	Log.i("PlayBack", "playbackInfo:" + session.deviceName+","+session.channelName);
	                	ok = true;
	                	break;
	                }else{
	                	Log.i("PlayBack", "playback 开启命令没返回");
	                	if(session.handler != null){
			            	Message m = new Message();
			        		m.what = 54;
			            	m.arg1 = 6;
			            	session.handler.sendMessage(m);
		        		}
		    			break;
	                }
	        	}
        	}catch(Exception e){}
        }
        return ok;
    }
	
	/**
	 * Same retry rule as connect(), but after reconnecting it only resends the process id of the
	 * play info already obtained, instead of requesting playback again.
	 */
	private void waitForConnection(){
		int t = 0;
        while(session.connecting){
        	try{
	        	if(t > 5){
	        		if(session.handler != null){
		            	Message m = new Message();
		        		m.what = 54;
		            	m.arg1 = 6;
		            	session.handler.sendMessage(m);
	        		}
	    			break;
	        	}
	        	if(!session.client.isConnected()){
	        		if(session.client.connect(session.ip, session.port)){
	        			t = 0;
	        		}else{
	        			t++;
	        			Thread.sleep(1000);
	        		}
	        	}else{
	        		session.client.sendCommand(session.playInfo.getProcessId());
	        		break;
	        	}
        	}catch(Exception e){}
        }
	}
	
	
	
	/**
	 * Reads the play info the client stored after the request; a null info returns false and posts
	 * nothing.
	 */
	private boolean startPlayback(){
		session.playInfo = session.client.getPlayInfo();
		boolean ok = false;
        if(session.playInfo != null){
        	// Codes 0 and 2 to 5 post their code but start nothing, 1 starts the player, and any
        	// other code returns false without posting.
        	switch(session.playInfo.getResult()){
        	case 0:
        	case 2:
        	case 3:
        	case 4:
        	case 5:
        		break;
        	case 1:
        		String pid = session.playInfo.getSxtId();
        		// The stream id passed to the player is the sxt id, unless the type is "1", in
        		// which case it is the process id.
        		if(session.playInfo.getType().equals("1")){
        			pid = session.playInfo.getProcessId();
        		}
        		Log.d("PlayBack", "Processid="+pid);
        		// The player connects to the address and port given in the play info, not to the
        		// session's own ip and port.
        		session.player = new MonitorController(session.playInfo.getFsIp(), session.playInfo.getFsPort(), session.audioSink, session.videoSink, pid, session.sessionId,session.handler);
        		session.player.init(session.context, session.activity, session.listener);
        		session.player.start2();
        		ok = true;
        		break;
        	default:
        		return ok;
        	}
        	// report the server's result code, including success
        	if(session.handler != null){
            	Message m = new Message();
        		m.what = 54;
            	m.arg1 = session.playInfo.getResult();
            	session.handler.sendMessage(m);
    		}
        }
        return ok;
	}
	
	@Override
	public void run() {
		// The listener is set before connecting, so stop notices from the client reach the session
		// from the first packet.
		session.client.setListener(session.callback);
		session.connecting = true;
		session.stopDone = false;
		// first makes the connect and playback start happen once; later passes only maintain the
		// link.
		boolean first = true;
		// hbTime starts at 0, so the first pass always sends a heartbeat.
		long hbTime = 0;
		while(session.connecting){
			try{
				if(first){
					// A failed first connect leaves the loop at once and falls through to setting
					// stopDone.
					if(!connect())break;
					startPlayback();
					first = false;
				}
				if(!session.client.isConnected()){
					waitForConnection();
				}
				// Sends a heartbeat when more than 20000 ms have passed since the last one sent.
				if((System.currentTimeMillis() - hbTime) > 20 * 1000){
					session.client.sendHeartbeat();
					hbTime = System.currentTimeMillis();
				}
				// If the client's last heartbeat time is over 40000 ms old, keep-alive is switched
				// off; StopThread switches it back on.
				if((System.currentTimeMillis() - session.client.getLastHeartbeat()) > 40 * 1000){
					session.client.setKeepAlive(false);
				}
				Thread.sleep(1000);
			}catch(Exception e){}
		}
		// Set only after the loop ends, so StopThread knows this thread has stopped using the
		// client.
		session.stopDone = true;
		super.run();
	}
	
}
