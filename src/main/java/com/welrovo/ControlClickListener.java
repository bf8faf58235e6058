package com.welrovo;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	ControlClickListener(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// Stops and drops the player before finishing, so later callbacks find it null.
		case 2131100060:
			if (this.activity.player != null) {
				this.activity.player.stop(true);
				this.activity.player = null;
			}
			this.activity.finish();
			break;
		case 2131100209:
			this.activity.animateTransition(
					activity.findViewById(2131100313), activity.gridView);
			break;
		case 2131100217:
		case 2131100226:
			// Both ids send the same command, as with each pair below.
			activity.player.sendPtz(8, 4, 0);
			break;
		case 2131100218:
		case 2131100227:
			activity.primaryGridParams.show(activity, activity, null);
			break;
		case 2131100219:
		case 2131100228:
			// The preset grid gets a listener that sends the picked preset to the player.
			activity.secondaryGridParams.show(activity, activity, new PresetSelectListener(this));
			break;
		case 2131100263:
			this.activity.animateTransition(
					activity.findViewById(2131100314), activity.gridView);
			break;
		}
	}
}
