/*
 * Chains two animations. When the first ends, the view it animated is set to GONE and the next
 * animation starts on the view to show. Start and repeat events are ignored.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class HideViewThenAnimateListener implements Animation.AnimationListener {
	final VideoPlayActivity activity;
	private final View hideView;
	private final View showView;
	private final Animation nextAnimation;

	HideViewThenAnimateListener(VideoPlayActivity activity,
			View _hideView, View _showView, Animation _nextAnim) {
		this.activity = activity;
		this.hideView = _hideView;
		this.showView = _showView;
		this.nextAnimation = _nextAnim;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		// The view is hidden before the next animation starts, so the two panels are not shown
		// together.
		this.hideView.setVisibility(View.GONE);
		this.showView.startAnimation(this.nextAnimation);
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
	}
}
