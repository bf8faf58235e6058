/*
 * Holds one row's four child views so PositionListAdapter.getView can reuse them through the row's
 * tag.
 */
package com.welrovo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    ImageView statusView;
    final PositionListAdapter adapter;

    ViewHolder(PositionListAdapter playbackListAdapter) {
        this.adapter = playbackListAdapter;
    }
}
