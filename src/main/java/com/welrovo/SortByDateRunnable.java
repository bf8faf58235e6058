/*
 * Runs removeDeepItems on DemoActivity's list, sorts what remains with RankComparator, refreshes
 * the list through refreshOnUiThread and logs analytics event 304.
 */
package com.welrovo;

import com.list.sort.RankComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

class SortByDateRunnable implements Runnable {
	final DemoActivity activity;

	SortByDateRunnable(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeDeepItems();
		RankComparator comparator = new RankComparator();
		Collections.sort(activity.items, comparator);
		activity.refreshOnUiThread();
		MobclickAgent.onEvent(activity, String.valueOf(304));
	}
}
