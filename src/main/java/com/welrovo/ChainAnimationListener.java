/*
 * Chains two view animations. When the first animation ends, the hiding view is set to GONE and
 * the showing view starts the next animation, so the second view never animates before the first
 * has finished.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class ChainAnimationListener implements Animation.AnimationListener {
	
	ChainAnimationListener(MessageActivity activity, View hiding, View showing, Animation nextAnimation) {
		this.activity = activity;
		this.hiding = hiding;
		this.showing = showing;
		this.nextAnimation = nextAnimation;
	}
	
	final MessageActivity activity;
	
	private final Animation nextAnimation;
	
	private final View hiding;
	
	private final View showing;
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE also releases the layout space the hidden view took.
		hiding.setVisibility(View.GONE);
		showing.startAnimation(nextAnimation);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
