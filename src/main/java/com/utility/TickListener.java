package com.utility;

/**
 * Called by StatisticsMonitor each time it detects a shake of the device.
 */
public interface TickListener {
	void onTick();
}
