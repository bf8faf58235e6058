/*
 * Performs one scan for BroadcastScanner on its own thread. It clears the shared device map,
 * broadcasts the probe, then reads replies, records each parsed device by barcode and acknowledges
 * every sender. After closing the socket it hands the collected devices to the callback, unless
 * the timeout task already reported or the scan was stopped. It also cancels the timer so the
 * timeout stays silent.
 */
package com.quatevex.register;

import android.util.Log;

import com.utility.DeviceInfo2;
import com.zentalix.dom4jXml.XmlTool;

import java.net.DatagramPacket;
import java.util.LinkedList;
import java.util.Map;

class ScanReceiveThread extends Thread {
	
	final BroadcastScanner scanner;
	
	ScanReceiveThread(BroadcastScanner scanner) {
		this.scanner = scanner;
	}
	
	/**
	 * A device answers the probe with a command-500 XML in GB2312 whose params are devid (the
	 * barcode), devname, state (0-3), serveraddr and httpport (the port of its Wi-Fi CGI, if not 80);
	 * a datagram that is not such a reply is skipped.
	 */
	private void addDevice(DatagramPacket reply) {
		try {
			Map<String, String> params = XmlTool.xmlDecoder(new String(reply.getData(), 0, reply.getLength(), "GB2312"));
			String barcode = params.get("devid");
			if (barcode != null) {
				DeviceInfo2 device = new DeviceInfo2();
				device.setBarcode(barcode);
				device.setDeviceName(params.get("devname"));
				String port = params.get("httpport");
				device.setDeviceIp(reply.getAddress().getHostAddress() + (port == null ? "" : ":" + port));
				// A missing or non-numeric state makes parseInt throw before the put, so that
				// reply adds no device.
				device.setState(Integer.parseInt(params.get("state")));
				device.setServerAddress(params.get("serveraddr"));
				// Keyed by barcode, so a device that answers twice is stored once, with its latest
				// reply.
				scanner.devices.put(barcode, device);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {

		try {
			scanner.devices.clear();
			LinkedList<DeviceInfo2> list = new LinkedList<DeviceInfo2>();
			long time = System.currentTimeMillis();
			scanner.sendScanProbe();
			byte[] data = new byte[1024 * 10];// 定义接收的字节
			DatagramPacket dpRecv = new DatagramPacket(data, data.length);
			try {
				// The loop ends after 2.5 s, or earlier when receive waits longer than the
				// socket's 1.5 s timeout; the timeout throws and leaves the loop through the catch
				// below.
				while (System.currentTimeMillis() - time < 2500) {
					scanner.socket.receive(dpRecv);
					Log.d("ipc", "ip=" + dpRecv.getAddress().getHostAddress());
					addDevice(dpRecv);
					
					byte[] buffer = "pc receive serverinfo ok".getBytes("GB2312");
					DatagramPacket dpReceive = new DatagramPacket(buffer, buffer.length, dpRecv.getSocketAddress());
					// 回复发送方
					scanner.socket.send(dpReceive);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			scanner.socket.disconnect();
			scanner.socket.close();
			if (scanner.devices.size() > 0)
				list.addAll(scanner.devices.values());

			// Not idle means stop has not been called; not finished means ScanTimeoutTask has not
			// reported yet.
			if (scanner.callback != null && !scanner.finished && !scanner.idle) {
				scanner.finished = true;
				scanner.callback.onDevicesFound(list);
				if (scanner.timer != null) {
					scanner.timer.cancel();
					scanner.timer = null;
				}

			}
			scanner.finished = true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

}
