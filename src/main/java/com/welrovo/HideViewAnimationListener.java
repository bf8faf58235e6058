/*
 * Chains two animations. When the first view's animation ends, that view is removed from layout
 * and the stored animation starts on the second view.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener
{
	final PlaybackActivity2 activity;
	private final View firstView;
	private final View secondView;
	private final Animation animation;

	HideViewAnimationListener(final PlaybackActivity2 this$0, final View firstView, final View secondView, final Animation animation) {
		activity = this$0;
		this.firstView = firstView;
		this.secondView = secondView;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(final Animation animation)
	{
		// GONE frees the first view's space before the second view animates. The stored animation,
		// not the one that just ended, is started.
		firstView.setVisibility(View.GONE);
		secondView.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(final Animation animation)
	{
	}

	@Override
	public void onAnimationStart(final Animation animation)
	{
	}
}
