/*
 * Updates the activity's speed text and icon from a measured speed and level. A speed of exactly
 * zero changes nothing and leaves the earlier text and icon as they were. Otherwise level 1, level
 * 2 and any other level each set their own color and icon. The speed is then shown with a KB/S
 * suffix, and both views are made visible.
 */
package com.welrovo;

import android.graphics.Color;
import android.view.View;

class SpeedUpdateTask implements Runnable {
	final SpeedCallbackBridge owner;
	private final double speed;
	private final int mode;

	SpeedUpdateTask(SpeedCallbackBridge paramScaleListener, double speedKB,
			int speedMode) {
		this.owner = paramScaleListener;
		this.speed = speedKB;
		this.mode = speedMode;
	}

	public void run() {
		// This starting color is overwritten on every non-zero path.
		int speedColor = Color.parseColor("#ec4141");
		if (0.0D != this.speed) {
			if (1 == this.mode) {
				speedColor = Color.parseColor("#ec4141");
				this.owner.activity.loadingIcon.setImageResource(R.drawable.ico_qingxidu_dusai);
			} else if (2 == this.mode) {
				speedColor = Color.parseColor("#e7d243");
				this.owner.activity.loadingIcon.setImageResource(R.drawable.ico_qingxidu_buchang);
			} else {
				speedColor = Color.parseColor("#9de05b");
				this.owner.activity.loadingIcon.setImageResource(R.drawable.ico_qingxidu_liuchang);
			}

			this.owner.activity.progressText.setTextColor(speedColor);
			// String.valueOf on a double keeps its decimal form, so a speed of 12.0 shows as
			// 12.0KB/S.
			this.owner.activity.progressText.setText(String.valueOf(this.speed)
					+ "KB/S");
			this.owner.activity.loadingIcon.setVisibility(View.VISIBLE);
			this.owner.activity.progressText.setVisibility(View.VISIBLE);
		}
	}
}
