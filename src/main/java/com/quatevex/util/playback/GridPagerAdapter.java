/*
 * Splits a grid's item list into page layouts, builds each page only when first asked for it, and
 * keeps the grid's indicator dots in step with the visible page. The constructor fixes the page
 * count from the item count. getView builds and caches each page, and onScreenChange repaints the
 * dots.
 */
package com.quatevex.util.playback;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import m.framework.ui.widget.viewpager.ViewPagerAdapter;
import newv.szy.util.ConfigItem;

class GridPagerAdapter extends ViewPagerAdapter {

	MyGridView grid;
	ItemPageLayout[] pages;
	private ArrayList<ConfigItem> items;

	public GridPagerAdapter(MyGridView grid) {
		super();
		this.grid = grid;
		items = grid.items;
		// Ceiling division: 10 items with pageSize 8 give 1 full page, and the remainder bumps
		// this to 2.
		int pageCount = items.size() / grid.pageSize;
		if (items.size() % grid.pageSize != 0) {
			pageCount++;
		}
		this.pages = new ItemPageLayout[pageCount];
	}

	@Override
	public int getCount() {
		if (pages == null) {
			return 0;
		}
		return pages.length;
	}

	private int rowsPerPage;

	@Override
	public View getView(int pageIndex, ViewGroup container) {
		if (pages[pageIndex] == null) {
			int pageSize = grid.pageSize;
			int from = pageIndex * pageSize;
			int size = items == null ? 0 : items.size();
			// Only the last page can be short: page 1 of 10 items starts at 8, so it holds 2.
			if (from + pageSize > size) {
				pageSize = size - from;
			}
			Object[] pageItems = new Object[pageSize];
			for (int i = 0; i < pageItems.length; i++) {
				pageItems[i] = items.get(from + i);
			}

			// the row count is taken from the first page and reused for all pages
			if (pageIndex == 0) {
				rowsPerPage = pageItems.length / grid.columnCount;
				if (pageItems.length % grid.columnCount > 0) {
					rowsPerPage++;
				}
			}
			pages[pageIndex] = new ItemPageLayout(this);
			pages[pageIndex].setData(rowsPerPage, pageItems);
		}

		return pages[pageIndex];
	}

	@Override
	public void onScreenChange(int currentScreen, int oldScreen) {
		// Every dot is reset first, so the dot that was selected before is cleared.
		for (int i = 0; i < grid.dotViews.length; i++) {
			grid.dotViews[i]
					.setImageBitmap(grid.dotNormalBitmap);
		}
		grid.dotViews[currentScreen]
				.setImageBitmap(grid.dotSelectedBitmap);
	}

}
