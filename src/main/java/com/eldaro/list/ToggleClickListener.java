/*
 * Keeps the position, holder, row view and record from one getView binding and passes them to
 * LevelAdapter.toggleExpanded when that row's toggle button is tapped; a later rebind replaces the
 * listener with new values.
 */
package com.eldaro.list;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final LevelAdapter adapter;
	private final ViewHolder2 holder;
	private final PlaybackRecord item;
	final private int position;
	private final View rowView;

	ToggleClickListener(LevelAdapter adapter,
			int position, ViewHolder2 holder, View rowView, PlaybackRecord item) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.rowView = rowView;
		this.item = item;
	}

	public void onClick(View view) {
		this.adapter.toggleExpanded(this.position, this.holder, this.rowView,
				this.item);
	}
}
