/*
 * Discovers devices on the local network by UDP broadcast. start opens a broadcast socket,
 * launches ScanReceiveThread to send the probe and collect replies, and arms ScanTimeoutTask as a
 * fallback after 4 s. This class, the thread and the timer task share the devices map, the socket
 * and the idle and finished flags; finished lets only the first of the two paths report to the
 * callback. stop marks the scanner idle, cancels the timer and interrupts the thread.
 */
package com.quatevex.register;

import android.text.TextUtils;

import com.zentalix.dom4jXml.XmlTool;
import com.utility.DeviceInfo2;

import newv.szy.util.PreferenceHelper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class BroadcastScanner {
	Map<String, DeviceInfo2> devices;
	ScanCallback callback;
	/**
	 * True while no scan is running; start does nothing unless it is set, and the receive thread
	 * withholds its result once stop has set it again.
	 */
	boolean idle;
	/**
	 * Set once a result has been delivered, so the later of the receive thread and the timeout
	 * task stays silent.
	 */
	boolean finished = false;
	DatagramSocket socket;
	Timer timer;
	private ScanReceiveThread receiveThread;

	public BroadcastScanner(ScanCallback callback) {
		devices = new HashMap<String, DeviceInfo2>();
		idle = true;
		this.callback = callback;
	}

	void sendScanProbe() {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("commandid", "500");
			map.put("commandtype", "Cap-CS");
			map.put("commandname", "500");
			map.put("username", "scanuser");
			map.put("password", "YOUR_PASSWORD");
			map.put("devtype", "0");
			// The encoded XML is built but only the plain probe text is sent.
			XmlTool.xmlEncoder(map).replace("UTF-8", "GB2312");
			byte[] datasend = "pc scan".getBytes("GB2312");
			// The broadcast address is the setting "broadcast_addr", by default 255.255.255.255.
			String address = new PreferenceHelper(null).getString("broadcast_addr");
			DatagramPacket dpsend = new DatagramPacket(datasend, 0,
					datasend.length, InetAddress.getByName(TextUtils.isEmpty(address) ? "255.255.255.255" : address), 60003);
			socket.send(dpsend);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		if (idle) {
			try {
				socket = new DatagramSocket();
				socket.setBroadcast(true);// 设置成广播接收
				// setSoTimeout 可以设置永远阻塞
				socket.setSoTimeout(1500);// 设置超时
				socket.setReceiveBufferSize(1024 * 512);
				socket.setReuseAddress(true);
				socket.setSendBufferSize(1024 * 1024);
				receiveThread = new ScanReceiveThread(this);
				receiveThread.start();
				finished = false;
				idle = false;
			} catch (Exception e) {
				// A socket that cannot be opened is reported as a null list, unlike the empty list
				// of a scan that found nothing.
				if (callback != null)
					callback.onDevicesFound(null);
				e.printStackTrace();
			}

			try {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				timer = new Timer();
				// The timeout fires 4 s after start; the 1 ms period does not make it repeat,
				// because ScanTimeoutTask cancels the timer on its first run.
				timer.schedule(new ScanTimeoutTask(this), 4000, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void stop() {
		idle = true;

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if(receiveThread != null)
			receiveThread.interrupt();
	}

}
