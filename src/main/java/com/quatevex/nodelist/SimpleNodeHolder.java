/*
 * Caches the title, subtitle and icon views of a SimpleNodeAdapter row for reuse when rows are
 * recycled.
 */
package com.quatevex.nodelist;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleNodeHolder {
	TextView title;
	TextView subtitle;
	ImageView icon;

	final SimpleNodeAdapter owner;

	SimpleNodeHolder(SimpleNodeAdapter simplenodeadapter) {
		owner = simplenodeadapter;
	}

}
