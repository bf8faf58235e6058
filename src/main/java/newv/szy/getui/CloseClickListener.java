/*
 * Close-button handler for PushActivity: pauses the alarm, marks the screen dismissed, zeroes the
 * app count and finishes it.
 */
package newv.szy.getui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final PushActivity activity;

	CloseClickListener(PushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlarmPlayer.getInstance().pause();
		activity.dismissed = true;
		activity.app.setCount(0);
		activity.finish();
	}
}
