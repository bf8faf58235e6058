/*
 * Dismisses the volume popup when a touch lands outside it. It returns false, so the event is
 * never consumed and other handling still runs.
 */
package com.welrovo;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	final CloudVideoPlayActivity activity;

	TouchDismissListener(CloudVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			activity.volumePopup.dismiss();
		}
		return false;
	}
}
