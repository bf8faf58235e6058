/*
 * Forwards a tap on a row's itemBody to the adapter's RowClickCallback with the position captured
 * when getView bound the row; the callback must already be set.
 */
package com.eldaro.list;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final LevelAdapter adapter;
	final private int position;

	ItemClickListener(LevelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		this.adapter.clickListener.onRowClick(view, this.position);
	}
}
