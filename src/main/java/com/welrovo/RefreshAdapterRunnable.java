/*
 * UI-thread task posted by ImageLoadedListener. It tells the given adapter that its data changed,
 * and ignores a null adapter.
 */
package com.welrovo;

import com.eldaro.list.CloudVideoAdapter;

class RefreshAdapterRunnable implements Runnable {
	RefreshAdapterRunnable(ImageLoadedListener activity, CloudVideoAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
	
	/**
	 * Holds the listener that posted this task, not an activity.
	 */
	final ImageLoadedListener activity;
	
	private final CloudVideoAdapter adapter;
	
	@Override
	public void run() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
}
