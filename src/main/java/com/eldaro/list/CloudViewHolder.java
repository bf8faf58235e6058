/*
 * Caches one row's seven views, found once at inflation and kept as the row's tag, plus the
 * adapter that made it.
 */
package com.eldaro.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CloudViewHolder {
	View rootView;
	ImageView thumbnail;
	TextView titleView;
	TextView subtitleView;
	TextView durationView;
	TextView viewCountView;
	TextView dateView;
	
	CloudViewHolder(CloudVideoAdapter adapter) {
		owner = adapter;
	}
	
    final CloudVideoAdapter owner;
};
