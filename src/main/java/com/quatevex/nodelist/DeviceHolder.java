/*
 * Caches a device row's label and icon views so DeviceAdapter can rebind recycled rows without
 * calling findViewById again.
 */
package com.quatevex.nodelist;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceHolder {
	TextView label;
	ImageView icon;
	final DeviceAdapter owner;

	DeviceHolder(DeviceAdapter adapter) {
		owner = adapter;
	}
}
