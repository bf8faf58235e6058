/*
 * Handles a failed list fetch on the UI thread. It empties the record list, turns off
 * pull-to-load, refreshes the adapter and shows the fetch-failed warning.
 */
package com.welrovo;

class ClearListRunnable implements Runnable
{
	final PlaybackActivity2 activity;

	ClearListRunnable(final PlaybackActivity2 this$0) {
		activity = this$0;
	}

	@Override
	public void run()
	{
		activity.refreshListView();
		activity.itemList.clear();
		activity.listView.setPullLoadEnabled(false);
		activity.refreshAdapter();
		final String warning = activity.getString(R.string.getlist_failed);
		activity.showWarning(warning);
	}
}
