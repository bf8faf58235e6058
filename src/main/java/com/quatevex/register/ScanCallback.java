/*
 * Receives scan results: an empty list when nothing answered, null when the socket failed.
 */
package com.quatevex.register;

import com.utility.DeviceInfo2;

import java.util.LinkedList;

public interface ScanCallback {
	void onDevicesFound(LinkedList<DeviceInfo2> devices);
}
