/*
 * Maps a dropdown selection to a background load on DemoActivity. It first shows the loading
 * dialog, then ids 12 to 16 start a remote list fetch, an alarm, capture, reload or detail reload.
 */
package com.welrovo;

import com.list.sort.IconSelectListener;

class DemoMenuListener implements IconSelectListener {
	final DemoActivity activity;

	DemoMenuListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(int which) {
		activity.loadingDialog.show(activity.activity, null, activity.getString(R.string.loading));
		// For any other id, nothing here starts a load or dismisses the dialog shown above.
		switch (which) {
		case 12:
			activity.fetchRemoteList();
			break;
		case 13:
			activity.loadAlarmInBackground();
			break;
		case 14:
			activity.loadCaptureInBackground();
			break;
		case 15:
			activity.reloadInBackground();
			break;
		case 16:
			activity.reloadDetailInBackground();
			break;
		}
	}
}
