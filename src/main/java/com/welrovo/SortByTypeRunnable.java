/*
 * Runs removeDeepItems on DemoActivity's list, sorts what remains with ItemSorter, refreshes the
 * list and logs analytics event 305.
 */
package com.welrovo;

import com.list.sort.ItemSorter;
import com.umeng.analytics.MobclickAgent;

class SortByTypeRunnable implements Runnable {
	final DemoActivity activity;

	SortByTypeRunnable(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeDeepItems();
		ItemSorter.sortItems(activity.items);
		activity.refreshOnUiThread();
		MobclickAgent.onEvent(activity, String.valueOf(305));
	}
}
