/*
 * Opens playback for a device whose details were fetched earlier. It copies fields from
 * videoSourceInfo, plus the activity's entered username and password, into a single
 * PlaybackRecord. It then launches VideoPlayActivity with a one-item list at index 0, broadcasts
 * activity.playnow and closes the screen. Without details, or when any step throws, it shows the
 * incorrect-device warning instead.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import java.util.LinkedList;

import com.eldaro.list.PlaybackRecord;

class AddDeviceClickListener implements View.OnClickListener {
	final DeviceInfoActivity activity;

	AddDeviceClickListener(DeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			if (this.activity.videoSourceInfo != null) {
				LinkedList<PlaybackRecord> list = new LinkedList<>();
				PlaybackRecord info = new PlaybackRecord();
				info.setName(this.activity.videoSourceInfo.getPassword());
				info.setParentId(this.activity.videoSourceInfo.getAccount());
				info.setDescription(this.activity.videoSourceInfo.getToken());
				// Integer.parseInt throws NumberFormatException on a null or non-numeric value,
				// e.g. "abc"; the catch below turns that into the incorrect_device warning.
				info.setViewCount(Integer.parseInt(this.activity.videoSourceInfo.getLanguage()));
				// setUrl receives the activity's password and setPlayUrl its username.
				info.setUrl(this.activity.password);
				info.setPlayUrl(this.activity.username);
				info.setLiked(this.activity.videoSourceInfo.isMuted());
				info.setQuality(this.activity.videoSourceInfo.getPageSize());
				info.setHidden(Boolean.valueOf(this.activity.videoSourceInfo.isRecording()));
				info.setPageSize(this.activity.videoSourceInfo.getRetryCount());
				info.setSelectedIndex(this.activity.videoSourceInfo.getMaxStreams());
				info.setLocked(this.activity.videoSourceInfo.isLoggedIn());
				info.setActive(this.activity.videoSourceInfo.isAutoReconnect());
				list.add(info);
				// The list holds only this record, so index 0 selects it.
				VideoPlayActivity.launch(this.activity.getApplicationContext(), info, list, 0);
				this.activity.sendBroadcast(new Intent("activity.playnow"));
				this.activity.finish();
				// Returning here skips the warning that follows, which is meant for missing
				// details.
				return;
			}
			this.activity.showWarning(this.activity.getString(R.string.incorrect_device));
		} catch (Exception e) {
			this.activity.showWarning(this.activity.getString(R.string.incorrect_device));
			e.printStackTrace();
		}
	}
}
