/*
 * Sends clicks on the player screen's back, panel-close and PTZ buttons to the video activity,
 * chosen by view id. Back stops and drops the player before finishing. Each close button animates
 * its panel out and the grid back in. The auto, speed and preset buttons each have two ids that
 * share one branch.
 */
package com.welrovo;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	ControlClickListener(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.play_back_button:
			if (this.activity.player != null) {
				this.activity.player.stop(true);
				this.activity.player = null;
			}
			this.activity.finish();
			break;
		case R.id.ptz_panel_close:
			this.activity.animateTransition(
					activity.findViewById(R.id.ptz_panel), activity.gridView);
			break;
		case R.id.ptz_auto:
		case R.id.ptz_auto2:
			activity.player.sendPtz(8, 4, 0);
			break;
		case R.id.ptz_speed:
		case R.id.ptz_speed2:
			activity.primaryGridParams.show(activity, activity, null);
			break;
		case R.id.ptz_preset:
		case R.id.ptz_preset2:
			// The preset dialog reports its pick through PresetSelectListener, which forwards the
			// chosen index to the player.
			activity.secondaryGridParams.show(activity, activity, new PresetSelectListener(this));
			break;
		case R.id.talk_panel_close:
			this.activity.animateTransition(
					activity.findViewById(R.id.talk_panel), activity.gridView);
			break;
		}
	}
}
