/*
 * Holds a VideoListAdapter row's root, thumbnail and two text views, found once and stored as the
 * row's tag.
 */
package com.eldaro.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    View rootView;
    ImageView thumbnail;
    TextView titleView;
    ViewHolder(VideoListAdapter adapter) {
        owner = adapter;
    }

    TextView subtitleView;
    final VideoListAdapter owner;
};
