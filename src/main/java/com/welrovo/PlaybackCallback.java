/*
 * When a list image finishes loading, posts an AdapterRefreshRunnable to the UI thread so the
 * record list redraws.
 */
package com.welrovo;

import com.eldaro.list.BitmapLoadListener;

class PlaybackCallback implements BitmapLoadListener
{
	final PlaybackActivity2 activity;

	PlaybackCallback(final PlaybackActivity2 this$0) {
		activity = this$0;
	}

	@Override
	public void onImageLoaded() {
		activity.runOnUiThread(new AdapterRefreshRunnable(this));
	}
}
