/*
 * Pages the checked message tab by whole days on horizontal swipes. A right swipe moves that tab's
 * lastUpdate one day earlier, and a left swipe moves it one day later. Each move clears the tab's
 * messages, resets hasMore, recycles bitmaps, refreshes the adapter, and reloads through
 * loadMessages with the tab's index. A left swipe is refused with a toast when lastUpdate is less
 * than a day behind now, so the day never moves past the present. The id-to-tab mapping is the
 * same one MessageItemClickListener and TabAnimationListener use.
 */
package com.welrovo;

import com.quatevex.util.playback.ToastUtil;

import newv.szy.widget.listview.ListScrollListener;

class MessageScrollListener implements ListScrollListener {
	MessageScrollListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	final MessageActivity activity;
	
	@Override
	public void onSwipeRight() {
		activity.hideToast();
		switch (activity.tabGroup.getCheckedRadioButtonId()) {
			case R.id.giabc:
				// 86,400,000 ms is 24 × 3600 × 1000, one day. setTime changes the tab's own Date
				// object in place.
				activity.firstTab.lastUpdate.setTime(activity.firstTab.lastUpdate.getTime() - 86400000L);
				// Clearing messages and resetting hasMore before the reload drops the old day's
				// rows and restarts paging.
				activity.firstTab.messages.clear();
				activity.firstTab.hasMore = false;
				// The order of recycling and resetting hasMore varies between tabs, but both
				// always come before notifyDataSetChanged and the reload.
				activity.firstTab.device.recycleBitmaps();
				activity.firstTab.device.notifyDataSetChanged();
				// Index 0 is this tab's slot in loadMessages. The other tabs pass 1, 4, 2 and 3.
				activity.loadMessages(0, null, false);
				break;
			
			case R.id.zjabc:
				activity.secondTab.lastUpdate.setTime(activity.secondTab.lastUpdate.getTime() - 86400000L);
				activity.secondTab.messages.clear();
				activity.secondTab.device.recycleBitmaps();
				activity.secondTab.hasMore = false;
				activity.secondTab.device.notifyDataSetChanged();
				activity.loadMessages(1, null, false);
				break;
			
			case R.id.hzabc:
				activity.fifthTab.lastUpdate.setTime(activity.fifthTab.lastUpdate.getTime() - 86400000L);
				activity.fifthTab.messages.clear();
				activity.fifthTab.device.recycleBitmaps();
				activity.fifthTab.hasMore = false;
				activity.fifthTab.device.notifyDataSetChanged();
				// Tab indices are not in order: hzabc reloads index 4, dqlabc index 2, and ajabc
				// index 3.
				activity.loadMessages(4, null, false);
				break;
			
			case R.id.dqlabc:
				activity.thirdTab.lastUpdate.setTime(activity.thirdTab.lastUpdate.getTime() - 86400000L);
				activity.thirdTab.messages.clear();
				activity.thirdTab.device.recycleBitmaps();
				activity.thirdTab.hasMore = false;
				activity.thirdTab.device.notifyDataSetChanged();
				activity.loadMessages(2, null, false);
				break;
			
			case R.id.ajabc:
				activity.fourthTab.lastUpdate.setTime(activity.fourthTab.lastUpdate.getTime() - 86400000L);
				activity.fourthTab.messages.clear();
				activity.fourthTab.device.recycleBitmaps();
				activity.fourthTab.hasMore = false;
				activity.fourthTab.device.notifyDataSetChanged();
				activity.loadMessages(3, null, false);
				break;
		}
	}
	
	@Override
	public void onSwipeLeft() {
		activity.hideToast();
		switch (activity.tabGroup.getCheckedRadioButtonId()) {
			case R.id.giabc:
				// Example: with lastUpdate 20 hours ago, the gap is 72,000,000 ms, which is under
				// 86,400,000, so only the toast shows. At 30 hours ago the swipe goes ahead and
				// leaves lastUpdate 6 hours ago.
				if (System.currentTimeMillis() - activity.firstTab.lastUpdate.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.firstTab.lastUpdate.setTime(activity.firstTab.lastUpdate.getTime() + 86400000L);
					activity.firstTab.messages.clear();
					activity.firstTab.hasMore = false;
					activity.firstTab.device.recycleBitmaps();
					activity.firstTab.device.notifyDataSetChanged();
					activity.loadMessages(0, null, false);
				}
				break;
			
			case R.id.zjabc:
				// Same one-day check, applied to the second tab.
				if (System.currentTimeMillis() - activity.secondTab.lastUpdate.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.secondTab.lastUpdate.setTime(activity.secondTab.lastUpdate.getTime() + 86400000L);
					activity.secondTab.messages.clear();
					activity.secondTab.device.recycleBitmaps();
					activity.secondTab.hasMore = false;
					activity.secondTab.device.notifyDataSetChanged();
					activity.loadMessages(1, null, false);
				}
				break;
			
			case R.id.hzabc:
				if (System.currentTimeMillis() - activity.fifthTab.lastUpdate.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.fifthTab.lastUpdate.setTime(activity.fifthTab.lastUpdate.getTime() + 86400000L);
					activity.fifthTab.messages.clear();
					activity.fifthTab.device.recycleBitmaps();
					activity.fifthTab.hasMore = false;
					activity.fifthTab.device.notifyDataSetChanged();
					activity.loadMessages(4, null, false);
				}
				break;
			
			case R.id.dqlabc:
				if (System.currentTimeMillis() - activity.thirdTab.lastUpdate.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.thirdTab.lastUpdate.setTime(activity.thirdTab.lastUpdate.getTime() + 86400000L);
					activity.thirdTab.messages.clear();
					activity.thirdTab.device.recycleBitmaps();
					activity.thirdTab.hasMore = false;
					activity.thirdTab.device.notifyDataSetChanged();
					activity.loadMessages(2, null, false);
				}
				break;
			
			case R.id.ajabc:
				// This is the last case. A checked id outside these five does nothing in either
				// swipe direction.
				if (System.currentTimeMillis() - activity.fourthTab.lastUpdate.getTime() < 86400000) {
					ToastUtil.showToast(activity, activity.getString(R.string.listview_toast_no_msg));
				} else {
					activity.fourthTab.lastUpdate.setTime(activity.fourthTab.lastUpdate.getTime() + 86400000L);
					activity.fourthTab.messages.clear();
					activity.fourthTab.device.recycleBitmaps();
					activity.fourthTab.hasMore = false;
					activity.fourthTab.device.notifyDataSetChanged();
					activity.loadMessages(3, null, false);
				}
				break;
		}
	}
	
}
