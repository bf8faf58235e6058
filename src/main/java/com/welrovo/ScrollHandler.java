/*
 * Moves the playback record list one day back or forward on horizontal swipes. Each swipe closes
 * an open volume popup and prepares the reload. It then shifts ydDate by 86400000 ms, which is 24
 * hours, and reloads.
 */
package com.welrovo;

import com.quatevex.util.playback.ToastUtil;
import newv.szy.widget.listview.ListScrollListener;

class ScrollHandler implements ListScrollListener {
    final PlaybackActivity2 activity;

    ScrollHandler(PlaybackActivity2 playbackActivity2) {
        activity = playbackActivity2;
    }

    @Override
    public void onSwipeRight() {
        // Load the previous day's recordings
        if (activity.volumePopup != null && activity.volumePopup.isShowing()) {
            activity.volumePopup.dismiss();
        }
        activity.prepareReload();
        activity.ydDate.setTime(activity.ydDate.getTime() - 86400000L);
        activity.loadRecordList();
    }

    @Override
    public void onSwipeLeft() {
        // Load the next day's recordings, unless the selected date is less than a day before now
        if (activity.volumePopup != null && activity.volumePopup.isShowing()) {
            activity.volumePopup.dismiss();
        }
        activity.prepareReload();
        // For example, if ydDate is 10 hours before now, the swipe shows the current-day toast
        // instead of loading. prepareReload has already run by then.
        if (System.currentTimeMillis() - activity.ydDate.getTime() < 86400000L) {
            ToastUtil.showToast(activity, activity.getString(R.string.current_day));
        } else {
            activity.ydDate.setTime(activity.ydDate.getTime() + 86400000L);
            activity.loadRecordList();
        }
    }
}
