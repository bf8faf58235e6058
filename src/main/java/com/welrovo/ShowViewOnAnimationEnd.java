/*
 * Animation listener that sets its target view visible only when the animation ends, so the view
 * keeps its earlier visibility while animating. Start and repeat events do nothing.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class ShowViewOnAnimationEnd implements Animation.AnimationListener {
	final VideoPlayActivity activity;
	private final View target;

	ShowViewOnAnimationEnd(VideoPlayActivity paramVideoPlayActivity,
			View paramView) {
		this.activity = paramVideoPlayActivity;
		this.target = paramView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.target.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
