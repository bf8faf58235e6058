/*
 * Runs removeDeepItems on DemoActivity's list, sorts what remains with DateComparator, refreshes
 * the list through refreshOnUiThread and logs analytics event 302.
 */
package com.welrovo;

import com.list.sort.DateComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

class SortByStatusRunnable implements Runnable {
	final DemoActivity activity;

	SortByStatusRunnable(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeDeepItems();
		DateComparator comparator = new DateComparator();
		Collections.sort(activity.items, comparator);
		activity.refreshOnUiThread();
		MobclickAgent.onEvent(activity, String.valueOf(302));
	}
}
