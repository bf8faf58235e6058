/*
 * Runs removeDeepItems on DemoActivity's list, sorts what remains with ScoreComparator, refreshes
 * the list through refreshOnUiThread and logs analytics event 303.
 */
package com.welrovo;

import com.list.sort.ScoreComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

class SortByNameRunnable implements Runnable {
	final DemoActivity activity;

	SortByNameRunnable(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeDeepItems();
		ScoreComparator comparator = new ScoreComparator();
		Collections.sort(activity.items, comparator);
		activity.refreshOnUiThread();
		MobclickAgent.onEvent(activity, String.valueOf(303));
	}
}
