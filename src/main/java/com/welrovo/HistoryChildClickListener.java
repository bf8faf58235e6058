/*
 * Click handler for the arrow of one history row. It toggles the row through
 * HistoryActivity.toggleSelection with the row's positions and view holder.
 */
package com.welrovo;

import android.view.View;

class HistoryChildClickListener implements View.OnClickListener {
    final HistoryExpandableAdapter adapter;
    private final int childPos;
    private final ItemViewHolder holder;
    private final int groupPos;

    HistoryChildClickListener(HistoryExpandableAdapter historyExpandableAdapter, int i, int i2, ItemViewHolder itemViewHolder) {
        this.adapter = historyExpandableAdapter;
        this.groupPos = i;
        this.childPos = i2;
        this.holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while firstLoad is false, and HistoryAnimationEndListener sets it
        // back to true.
        if (this.adapter.activity.firstLoad) {
            this.adapter.activity.toggleSelection(this.groupPos, this.childPos, this.holder);
        }
    }
}
