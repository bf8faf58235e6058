/*
 * Runs removeDeepItems on DemoActivity's list, sorts what remains with CountComparator, refreshes
 * the list through refreshOnUiThread and logs analytics event 306.
 */
package com.welrovo;

import com.list.sort.CountComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

class SortBySizeRunnable implements Runnable {
	final DemoActivity activity;

	SortBySizeRunnable(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeDeepItems();
		CountComparator comparator = new CountComparator();
		Collections.sort(activity.items, comparator);
		activity.refreshOnUiThread();
		MobclickAgent.onEvent(activity, String.valueOf(306));
	}
}
