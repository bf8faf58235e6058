/*
 * Binds a group and child position to a click, so the history activity's onChildButtonClick learns
 * which nested row's button was pressed.
 */
package com.welrovo;

import android.view.View;

class ChildButtonClickListener implements android.view.View.OnClickListener {
	public ChildButtonClickListener(HistoryActivity activity, int groupPosition, int childPosition) {
		this.activity = activity;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	/**
	 * Set once at construction and never changed, so each row needs its own listener.
	 */
	private int groupPosition = 0;
	private int childPosition = 0;
	final HistoryActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.onChildButtonClick(v, groupPosition, childPosition);
	}
	
}
