/*
 * Lays out one page of the config grid as a vertical stack of row layouts. setData stores the row
 * count and items, and rebuildPages fills each row with up to columnCount weighted cells, padding
 * short rows with empty cells. Each cell is a button built by buildItemView, labelled and drawn
 * from its ConfigItem and wired to ItemClickListener. refreshItem replaces a single cell in place.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.core.CommonUtils;
import newv.szy.util.ConfigItem;

class ItemPageLayout extends LinearLayout {

	private int pageCount;
	private Object[] items;
	GridPagerAdapter adapter;

	public ItemPageLayout(GridPagerAdapter adapter) {
		super(adapter.grid.getContext());
		this.adapter = adapter;
	}
	
	private LinearLayout buildItemView(int i, Context context) {
		ConfigItem item = (ConfigItem)items[i];
		LinearLayout itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		
		Button itemButton = new Button(context);
		itemButton.setBackgroundResource(R.color.grid_item_bg);
		itemButton.setCompoundDrawablesWithIntrinsicBounds (0, item.getValue(), 0, 0);
		// Enabled items get white text and disabled ones grey; disabled buttons also ignore taps.
		itemButton.setTextColor(item.isEnabled()?0xffffffff:0xff797979);
		itemButton.setText(item.getName());
		
		float scale = context.getResources().getDisplayMetrics().density;
		// Text grows with screen density, but less for locale code 1; at density 2.0 that gives
		// about 12.7 against 14.
		if (CommonUtils.getLocaleCode() == 1) {
			itemButton.setTextSize(12 + 2*(scale/1.5f - 1));
		} else {
			itemButton.setTextSize(12 + 2*(scale - 1) );
		}
		itemButton.setEnabled(item.isEnabled());
		itemButton.setOnClickListener(new ItemClickListener(this, item));
		
		LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLp.gravity = Gravity.CENTER_HORIZONTAL;
		itemButton.setLayoutParams(itemLp);
		itemLayout.addView(itemButton);
		return itemLayout;
	}

	private void rebuildPages() {
		removeAllViews();
		MyGridView.dpToPx(this.getContext(), 5);
		this.setOrientation(LinearLayout.VERTICAL);
		
		int itemCount = items == null ? 0 : items.length;
		int colCount = adapter.grid.columnCount;
		// Rounds up: 7 items in 3 columns give 3 rows, the last holding one item and two empty
		// cells.
		int rowCount = itemCount / colCount;
		if ((itemCount % colCount) > 0)
			rowCount++;
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		for (int i = 0; i < pageCount; i++) {
            LinearLayout pageLayout = new LinearLayout(this.getContext());
            pageLayout.setLayoutParams(lp);
            this.addView(pageLayout);
            // Rows past those the items need stay empty but still take their weighted share of the
            // height.
            if (i >= rowCount) continue;

			for (int j = 0; j < colCount; j++) {
				int idx = i * colCount + j;
				if (idx >= itemCount) {
					LinearLayout dumpView = new LinearLayout(this.getContext());
					dumpView.setLayoutParams(lp);
					pageLayout.addView(dumpView);
					continue;
				}

				LinearLayout itemLayout = buildItemView(idx, this.getContext());
				itemLayout.setTag(items[idx]);
				itemLayout.setLayoutParams(lp);
				pageLayout.addView(itemLayout);
			}
		}
	}

	public void refreshItem(int pos) {
		Log.d("message", "changeData Pos:" + pos);
		// pos is reduced to an index inside this page, then split into row and column; with
		// pageSize 8 and 4 columns, pos 13 gives index 5, row 1, column 1.
		int i = pos % adapter.grid.pageSize;
		int j = adapter.grid.columnCount;
        int idx = i % j;
        int page = i / j;
        
        LinearLayout pageLayout = (LinearLayout)this.getChildAt(page);
        if (pageLayout != null) {
        	pageLayout.removeViewAt(idx);
        }

    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		
		// The cell is built from items[i], so items is expected to hold this page's items starting
		// at index 0.
		LinearLayout itemLayout = buildItemView(i, this.getContext());
		itemLayout.setTag(items[i]);
		itemLayout.setLayoutParams(lp);
		pageLayout.addView(itemLayout, idx);
	}

	public void setData(int pageCount, Object[] items) {
		this.pageCount = pageCount;
		this.items = items;
		rebuildPages();
	}

}
