/*
 * Acts as the fallback after BroadcastScanner's 4 s delay. When the receive thread has not yet
 * reported, it delivers an empty list; it then marks the scan finished, stops the scanner and
 * cancels the timer so it runs once.
 */
package com.quatevex.register;

import android.util.Log;

import com.utility.DeviceInfo2;

import java.util.LinkedList;
import java.util.TimerTask;

class ScanTimeoutTask extends TimerTask {
	
	final BroadcastScanner scanner;
	
	ScanTimeoutTask(BroadcastScanner scanner) {
		super();
		this.scanner = scanner;
	}

	@Override
	public void run() {
		
		if (scanner.callback != null && !scanner.finished) {
			LinkedList<DeviceInfo2> devices = new LinkedList<DeviceInfo2>();
			scanner.callback.onDevicesFound(devices);
		}
		scanner.finished = true;
		scanner.stop();
		
		if (scanner.timer != null) {
			scanner.timer.cancel();
			scanner.timer = null;
		}
		
		Log.d("1234", "定时器关闭");

	}

}
