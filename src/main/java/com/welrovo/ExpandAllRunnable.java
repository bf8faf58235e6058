/*
 * Expands every favorite node in DemoActivity's item list, then rebuilds the adapter and dismisses
 * the loading dialog.
 */
package com.welrovo;

import com.eldaro.list.PlaybackRecord;

class ExpandAllRunnable implements Runnable {
	final DemoActivity activity;

	ExpandAllRunnable(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int i = 0;
		while (i < activity.items.size()) {
			// The return of insertChildItems is added to i; e.g. at i 2, a return of 4 resumes the
			// scan at 6.
			if (activity.items.get(i).getFavorite()) {
				// advance past the children inserted below this node
				i = activity.insertChildItems(i, activity.items.get(i).getName(), 1) + i;
			} else {
				i++;
			}
		}
		activity.setupAdapter();
		activity.loadingDialog.dismiss();
	}
}
