/*
 * Runs on the UI thread once WaitForAddressRunnable sees the map loaded, and adds one marker at
 * ComAddressActivity.defaultLocation with an empty snippet, using 330.0F as the hue of the AMap
 * default marker.
 */
package com.welrovo;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;

class AddMarkerRunnable implements Runnable {
	final WaitForAddressRunnable waitTask;

	AddMarkerRunnable(WaitForAddressRunnable task) {
		this.waitTask = task;
	}

	@Override
	public void run() {
		this.waitTask.activity.map.addMarker(new MarkerOptions().position(ComAddressActivity.defaultLocation).snippet("")
				.icon(BitmapDescriptorFactory.defaultMarker(330.0F)));
	}
}
