package com.welrovo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one history row (item_history), filled by HistoryExpandableAdapter.
 */
class ItemViewHolder {
	final HistoryActivity activity;
	RelativeLayout rootLayout;
	ImageView deleteButton;
	ImageView iconView;
	ImageView arrowView;
	TextView timeText;
	TextView titleText;
	TextView descText;
	LinearLayout detailLayout;
	RelativeLayout actionLayout1;
	RelativeLayout actionLayout2;
	RelativeLayout actionLayout3;
	RelativeLayout actionLayout4;
	RelativeLayout actionLayout5;
	RelativeLayout actionLayout6;
	RelativeLayout actionLayout7;
	RelativeLayout actionLayout8;
	RelativeLayout actionLayout9;
	RelativeLayout actionLayout10;
	RelativeLayout actionLayout11;
	RelativeLayout actionLayout12;

	ItemViewHolder(HistoryActivity activity) {
		this.activity = activity;
	}
}
