/*
 * Sends XML commands in GB2312 over one socket connection and matches the replies that come back
 * through the session callbacks. Each command is built by CommandBuilder, has its UTF-8 label
 * swapped for GB2312, and goes out through connection.send. sendAndAwaitInfo and sendAndAwaitAck
 * then block on a semaphore until a callback releases it or the timeout, in seconds, runs out.
 * Incoming frames are decoded to a map and dispatched on commandname: 137 stores a
 * FileTransferInfo and wakes the info waiter, 9999 refreshes the heartbeat time, and 139 tells the
 * PlaybackListener. The ack waiter is woken from onMessageSent, and only while awaitingAck is set.
 */
package com.quatevex.playback;

import android.util.Log;

import com.network.SessionListener;
import com.network.SocketClient;
import com.zentalix.dom4jXml.XmlTool;
import com.quatevex.command.CommandBuilder;
import com.quatevex.command.model.FileTransferInfo;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.session.IdleStatus;

public class PlaybackClient implements SessionListener {

	private SocketClient connection = null;
	/**
	 * Milliseconds since the epoch of the last 9999 frame, or of construction until one arrives.
	 */
	private long lastHeartbeat = 0;
	private Semaphore infoSignal;
	private FileTransferInfo playInfo = null;
	private Semaphore ackSignal;
	/**
	 * True only while sendAndAwaitAck is waiting; onMessageSent ignores outgoing frames at other
	 * times.
	 */
	private boolean awaitingAck = false;
	private PlaybackListener listener;

	public PlaybackClient() {
		// Both semaphores start with zero permits, so tryAcquire waits until a callback releases
		// one or the timeout passes.
		ackSignal = new Semaphore(0);
		infoSignal = new Semaphore(0);
		connection = new SocketClient((byte) 0);
		// Registering this object as attachment and listener routes every session event to the on*
		// methods below.
		connection.setAttachment(this);
		connection.setIdleTime2(60);
		connection.setListener(this);
		lastHeartbeat = System.currentTimeMillis();
	}

	@Override
	public void onIdle(SocketClient clientSession, IdleStatus status) {

	}

	@Override
	public void onMessageReceived(SocketClient clientSession, Object message) {
		try {
			// Frames are expected as GB2312 byte arrays; only an encoding error is caught here, so
			// a non-byte[] message fails the cast and propagates.
			String content = new String((byte[]) message, "GB2312");
			Map<String, String> infoMap = XmlTool.xmlDecoder(content);
			if (infoMap.containsKey("commandname")) {
				String commandname = infoMap.get("commandname");
				if ("137".equals(commandname)) {
					Log.d("wceshi", infoMap + "");
					// playInfo is written before the release, so a thread returning true from
					// tryAcquire in sendAndAwaitInfo reads this reply's value.
					playInfo = FileTransferInfo.parse(infoMap);
					// Each 137 reply adds one permit. A permit left by an unsolicited or late reply
					// is drained before the next sendAndAwaitInfo sends its query.
					infoSignal.release();
				} else if ("9999".equals(commandname)) {
					lastHeartbeat = System.currentTimeMillis();
				} else if ("139".equals(commandname)) {
					Log.d("wceshi", "前端录像停止");
					if(listener!=null){
						listener.onPlaybackStopped();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClosed(SocketClient clientSession) {
		// Passes false to connection.close once the session reports it has closed.
		setKeepAlive(false);
	}

	@Override
	public void onOpened(SocketClient clientSession) {

	}

	@Override
	public void onMessageSent(SocketClient clientSession, Object message) {
		if (awaitingAck) {
			try {
				String msg = new String((byte[]) message, "GB2312");
				Map<String, String> infoMap = XmlTool.xmlDecoder(msg);
				if (infoMap.containsKey("commandname")) {
					String commandname = infoMap.get("commandname");
					if ("138".equals(commandname)) {
						// Only a 138 frame whose param is "0" counts as an ack. Any other param lets
						// the waiter time out.
						if ("0".equals(infoMap.get("param"))) {
							ackSignal.release();
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setListener(PlaybackListener listener){
		this.listener=listener;
	}

	public void sendCommand(String deviceid) {
		// Swapping the UTF-8 label keeps the XML declaration in step with the GB2312 bytes sent;
		// any failure is only printed, and the caller gets no signal.
		String message = CommandBuilder.buildProcessQueryCommand(deviceid).replace("UTF-8", "GB2312");
		byte[] data;
		try {
			data = message.getBytes("GB2312");
			connection.send(data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void sendCommandWithArgs(String name, String code, String inputModel, String layer, String date) {
		String message = CommandBuilder.buildFileTransferCommand(
				name,
				code,
				inputModel, 
				layer, 
				date).replace("UTF-8", "GB2312");
		byte[] data;
		try {
			data = message.getBytes("GB2312");
			connection.send(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setKeepAlive(boolean enabled) {
		connection.close(enabled);
	}

	public boolean isConnected() {
		return connection.isConnected();
	}

	public boolean connect(String host, int port) {
		return connection.connect(host, port);
	}

	public boolean sendAndAwaitInfo(String deviceid, String name, String date,
			String type, long timeout) {
		String command = CommandBuilder.buildRecordTimeCommand(deviceid, name,
				date, type).replace("UTF-8", "GB2312");
		boolean sendResult = false;
		try {
			// Dropping leftover permits means the acquire can only succeed on a 137 reply released
			// after the drain. Example: timeout 5 waits up to five seconds, then returns false,
			// and getPlayInfo still holds the older value.
			infoSignal.drainPermits();
			connection.send(command.getBytes("GB2312"));
			sendResult = infoSignal.tryAcquire(timeout, TimeUnit.SECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sendResult;
	}

	/**
	 * Latest parsed 137 reply, or null before the first one; read it after sendAndAwaitInfo
	 * returns true.
	 */
	public FileTransferInfo getPlayInfo() {
		return playInfo;
	}

	public boolean sendAndAwaitAck(String deviceid, String name, String date,
			String type, String isPrepare, long timeout) {
		String command = CommandBuilder.buildFileTransferCommand(deviceid,
				name, date, type, isPrepare).replace("UTF-8", "GB2312");
		// Raised before the send so onMessageSent already checks frames as this one goes out.
		awaitingAck = true;
		boolean awaitResult = false;
		try {
			connection.send(command.getBytes("GB2312"));
			awaitResult = ackSignal.tryAcquire(timeout, TimeUnit.SECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Lowered on every path, timeout and exception included, so later outgoing frames are no
		// longer decoded.
		awaitingAck = false;
		return awaitResult;
	}

	public void sendHeartbeat() {
		String command = CommandBuilder.buildHeartbeatCommand(false).replace(
				"UTF-8", "GB2312");
		try {
			connection.send(command.getBytes("GB2312"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getLastHeartbeat() {
		return lastHeartbeat;
	}
}
