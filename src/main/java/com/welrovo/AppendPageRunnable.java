/*
 * Appends one further page of playback records to the activity's list, then refreshes the list
 * view and its adapter.
 */
package com.welrovo;

import com.quatevex.command.model.PlaybackListResponse;

class AppendPageRunnable implements Runnable
{
	final PlaybackActivity2 activity;
	private final PlaybackListResponse result;

	AppendPageRunnable(final PlaybackActivity2 activity, final PlaybackListResponse result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run()
	{
        // A page shorter than 20 records marks the last page, so pull-to-load is switched off. For
        // example, 12 records disables it, while 20 leaves it as it was.
        if (result.getRecords() == null || result.getRecords().size() < 20) {
            activity.listView.setPullLoadEnabled(false);
        }
		activity.itemList.addAll(result.getRecords());
		activity.refreshListView();
		activity.listAdapter.notifyDataSetChanged();
	}
}
