/*
 * Tick handler that, outside fullscreen mode and once delayMs has passed since lastLoadTime, asks
 * the playlist to navigate with argument 3 at the current index and logs analytics event 409.
 */
package com.welrovo;

import com.umeng.analytics.MobclickAgent;
import com.utility.TickListener;

class PeriodicStatisticsCallback implements TickListener {
	final VideoPlayActivity activity;

	PeriodicStatisticsCallback(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	@Override
	public void onTick() {
		// lastLoadTime is not changed here, so every tick after the delay repeats the request.
		if ((!this.activity.fullscreenMode)
				&& (System.currentTimeMillis()
						- this.activity.lastLoadTime >= this.activity.delayMs)) {
			this.activity.playlist.navigateAsync(3, this.activity.playlist
					.getCurrentIndex());
			MobclickAgent.onEvent(this.activity, String.valueOf(409));
		}
	}
}
