/*
 * Bound by ItemPageLayout to one grid button; a tap passes that button's ConfigItem to the grid's
 * itemListener through the adapter.
 */
package com.quatevex.util.playback;

import android.view.View;

import newv.szy.util.ConfigItem;

class ItemClickListener implements View.OnClickListener {
	
	final ItemPageLayout pageLayout;
	
	private final ConfigItem item;
	
	ItemClickListener(ItemPageLayout pageLayout, ConfigItem item) {
		this.pageLayout = pageLayout;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		pageLayout.adapter.grid.itemListener.onItemSelected(item);
	}

}
