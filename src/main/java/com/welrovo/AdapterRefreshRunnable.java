/*
 * Refreshes PlaybackActivity2's list adapter, reached through the PlaybackCallback that posted
 * this runnable to the UI thread.
 */
package com.welrovo;

class AdapterRefreshRunnable implements Runnable
{
	final PlaybackCallback callback;

	AdapterRefreshRunnable(final PlaybackCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run()
	{
		// When the adapter is still null, the refresh is skipped.
		if (callback.activity.listAdapter != null) {
			callback.activity.listAdapter.notifyDataSetChanged();
		}
	}
}
