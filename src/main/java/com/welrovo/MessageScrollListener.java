package com.welrovo;

import com.quatevex.util.playback.ToastUtil;

import newv.szy.widget.listview.ListScrollListener;

/**
 * Moves the active message tab one day back or forward and reloads it.
 */
class MessageScrollListener implements ListScrollListener {
	MessageScrollListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	final MessageActivity activity;
	
	@Override
	public void onPreviousDay() {
		// Loading state is ended before the date changes, whichever tab is active.
		activity.finishLoading();
		switch (activity.tabGroup.getCheckedRadioButtonId()) {
			case R.id.tab_0:
				// One day is 86,400,000 ms, so this steps back a fixed 24 hours, not a calendar
				// day.
				activity.tab0.date.setTime(activity.tab0.date.getTime() - 86400000L);
				activity.tab0.messages.clear();
				// Each tab is reset the same way: messages cleared, loaded flag reset, bitmaps
				// recycled, adapter notified, tab reloaded.
				activity.tab0.loaded = false;
				activity.tab0.adapter.recycleBitmaps();
				activity.tab0.adapter.notifyDataSetChanged();
				activity.onTabChanged(0, null, false);
				break;
			
			case R.id.tab_1:
				activity.tab1.date.setTime(activity.tab1.date.getTime() - 86400000L);
				activity.tab1.messages.clear();
				activity.tab1.adapter.recycleBitmaps();
				activity.tab1.loaded = false;
				activity.tab1.adapter.notifyDataSetChanged();
				activity.onTabChanged(1, null, false);
				break;
			
			case R.id.tab_2:
				activity.tab2.date.setTime(activity.tab2.date.getTime() - 86400000L);
				activity.tab2.messages.clear();
				activity.tab2.adapter.recycleBitmaps();
				activity.tab2.loaded = false;
				activity.tab2.adapter.notifyDataSetChanged();
				// Tab indices are not in order: tab_2 reloads index 4, tab_3 index 2, and tab_4
				// index 3.
				activity.onTabChanged(4, null, false);
				break;
			
			case R.id.tab_3:
				activity.tab3.date.setTime(activity.tab3.date.getTime() - 86400000L);
				activity.tab3.messages.clear();
				activity.tab3.adapter.recycleBitmaps();
				activity.tab3.loaded = false;
				activity.tab3.adapter.notifyDataSetChanged();
				activity.onTabChanged(2, null, false);
				break;
			
			case R.id.tab_4:
				activity.tab4.date.setTime(activity.tab4.date.getTime() - 86400000L);
				activity.tab4.messages.clear();
				activity.tab4.adapter.recycleBitmaps();
				activity.tab4.loaded = false;
				activity.tab4.adapter.notifyDataSetChanged();
				activity.onTabChanged(3, null, false);
				break;
		}
	}
	
	@Override
	public void onNextDay() {
		activity.finishLoading();
		switch (activity.tabGroup.getCheckedRadioButtonId()) {
			case R.id.tab_0:
				// Stepping forward is refused when the tab's date is less than a day before now,
				// so the date never passes the present.
				if (System.currentTimeMillis() - activity.tab0.date.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					// The forward step is again a fixed 86,400,000 ms.
					activity.tab0.date.setTime(activity.tab0.date.getTime() + 86400000L);
					activity.tab0.messages.clear();
					activity.tab0.loaded = false;
					activity.tab0.adapter.recycleBitmaps();
					activity.tab0.adapter.notifyDataSetChanged();
					activity.onTabChanged(0, null, false);
				}
				break;
			
			case R.id.tab_1:
				if (System.currentTimeMillis() - activity.tab1.date.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.tab1.date.setTime(activity.tab1.date.getTime() + 86400000L);
					activity.tab1.messages.clear();
					activity.tab1.adapter.recycleBitmaps();
					activity.tab1.loaded = false;
					activity.tab1.adapter.notifyDataSetChanged();
					activity.onTabChanged(1, null, false);
				}
				break;
			
			case R.id.tab_2:
				if (System.currentTimeMillis() - activity.tab2.date.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.tab2.date.setTime(activity.tab2.date.getTime() + 86400000L);
					activity.tab2.messages.clear();
					activity.tab2.adapter.recycleBitmaps();
					activity.tab2.loaded = false;
					activity.tab2.adapter.notifyDataSetChanged();
					// Uses the same tab-to-index mapping as the backward step.
					activity.onTabChanged(4, null, false);
				}
				break;
			
			case R.id.tab_3:
				if (System.currentTimeMillis() - activity.tab3.date.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.tab3.date.setTime(activity.tab3.date.getTime() + 86400000L);
					activity.tab3.messages.clear();
					activity.tab3.adapter.recycleBitmaps();
					activity.tab3.loaded = false;
					activity.tab3.adapter.notifyDataSetChanged();
					activity.onTabChanged(2, null, false);
				}
				break;
			
			case R.id.tab_4:
				if (System.currentTimeMillis() - activity.tab4.date.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.tab4.date.setTime(activity.tab4.date.getTime() + 86400000L);
					activity.tab4.messages.clear();
					activity.tab4.adapter.recycleBitmaps();
					activity.tab4.loaded = false;
					activity.tab4.adapter.notifyDataSetChanged();
					activity.onTabChanged(3, null, false);
				}
				break;
		}
	}
	
}
