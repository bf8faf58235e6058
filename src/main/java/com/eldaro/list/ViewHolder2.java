/*
 * Holds the child views of one inflated row so getView can rebind a recycled row without repeated
 * lookups; it is stored in the row's tag and reaches toggleExpanded through ToggleClickListener.
 */
package com.eldaro.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder2 {
	RelativeLayout bonusRowA;
	RelativeLayout bonusRowB;
	RelativeLayout extraRowOne;
	RelativeLayout extraRowTwo;
	View rowView;
	RelativeLayout itemBody;
	/**
	 * Its bottom margin doubles as the open state: getView sets 0 when open and minus its height
	 * when closed, and toggleExpanded reads it back.
	 */
	LinearLayout actionPanel;
	TextView titleText;
	ImageView nodeIcon;
	ImageView secondaryIcon;
	ImageButton toggleButton;
	/**
	 * Its width is set on every bind to indent the row by level.
	 */
	LinearLayout levelBar;
	LinearLayout demoBar;
	RelativeLayout statRowOne;
	RelativeLayout statRowTwo;
	RelativeLayout statRowThree;
	TextView statValueOne;
	TextView statValueTwo;
	TextView statValueThree;
	ImageView statIconOne;
	ImageView statIconTwo;
	ImageView statIconThree;
	RelativeLayout subRowOne;
	RelativeLayout subRowTwo;
	RelativeLayout subRowThree;
	RelativeLayout subRowFour;
	RelativeLayout detailRowOne;
	RelativeLayout detailRowTwo;
	RelativeLayout detailRowThree;
	RelativeLayout detailRowFour;
	final LevelAdapter adapter;
	ViewHolder2(LevelAdapter adapter) {
		this.adapter = adapter;
	}
}
