/*
 * When the calendar panel's animation ends, sets the panel's final visibility from the constructor
 * flag and hides any toast. Start and repeat do nothing.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	VisibilityAnimationListener(MessageActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}
	
	final MessageActivity activity;
	
	private final boolean visible;
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (visible) {
			activity.calendarPanel.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the panel's layout space, so nearby views do not
			// shift.
			activity.calendarPanel.setVisibility(View.INVISIBLE);
		}
		activity.hideToast();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
