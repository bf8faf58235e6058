package com.zentalix.camera;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so getView avoids repeated findViewById calls.
 */
class ViewHolder {
    ImageView checkIcon, signalIcon;

    TextView nameText;
    final WifiListAdapter adapter;

    ViewHolder(WifiListAdapter adapter) {
		this.adapter = adapter;
	}

}
