/*
 * Replaces the record list with a fresh first page of results, sets pull-to-load from the result
 * size, and refreshes the adapter.
 */
package com.welrovo;

import com.quatevex.command.model.PlaybackListResponse;

class FileListRunnable implements Runnable {
    final PlaybackActivity2 activity;
    private final PlaybackListResponse result;

    FileListRunnable(PlaybackActivity2 activity, PlaybackListResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.refreshListView();
        activity.itemList.clear();
        activity.itemList.addAll(result.getRecords());

        // Exactly 20 records turns pull-to-load on. An empty result turns it off and warns that no
        // file is available. Counts from 1 to 19 leave the setting as it was.
        if (activity.itemList.size() > 0) {
            if (activity.itemList.size() == 20) {
                activity.listView.setPullLoadEnabled(true);
            }
        } else {
            activity.listView.setPullLoadEnabled(false);
            activity.showWarning(activity.getString(R.string.nofile_available));
        }

        activity.refreshAdapter();
    }
}
