/*
 * Caches the four child views of a NodeAdapter row, so recycled rows are rebound without searching
 * the view tree again.
 */
package com.quatevex.nodelist;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class NodeHolder {
	TextView title;
	EditText input;
	ImageView icon;
	ImageView divider;
	final NodeAdapter owner;

	NodeHolder(NodeAdapter adapter) {
		owner = adapter;
	}
}
