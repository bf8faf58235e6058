package com.utility;

/**
 * Device posture reports from FullscreenHelper: the raw angle in degrees and the screen
 * orientation the posture matches (0 landscape, 1 portrait, 2 reverse landscape, 3 reverse
 * portrait).
 */
public interface FullscreenListener {
	void onOrientationChanged(int orientation, int type);
}
