/*
 * Slides a view out of or back into its LinearLayout by changing its bottom margin on each
 * animation frame. A view whose margin is 0 is pushed down by its full height and then set to
 * GONE. A view with any other margin is moved back to margin 0. The direction is fixed in the
 * constructor from the margin at that moment, and the static animating flag is shared by all
 * instances.
 */
package com.quatevex.util.playback;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout.LayoutParams;

/** Animation for expanding/collapsing items. */
public class CollapseAnimation extends Animation {
	/** Set to true when we are moving/collapsing a view. */
	public static boolean animating = false;
	private View view;
	private int initialMargin;
	private boolean hideOnEnd = false;
	/**
	 * Distance to travel. If the view has not been laid out, its height reads 0 and the size of
	 * the current margin is used instead, e.g. a margin of -180 gives 180.
	 */
	private int fullHeight;
	private LayoutParams layoutParams;

	public CollapseAnimation(View view, long durationMillis) {
		setDuration(durationMillis);
		setInterpolator(new LinearInterpolator());
		this.view = view;
		// Requires the view to carry LinearLayout.LayoutParams; otherwise the cast throws
		// ClassCastException.
		layoutParams = (LayoutParams) this.view.getLayoutParams();
		fullHeight = this.view.getHeight();
		initialMargin = layoutParams.bottomMargin;
		
		if (fullHeight == 0) fullHeight = Math.abs(initialMargin);
		hideOnEnd = layoutParams.bottomMargin == 0;
		// Made visible up front so an expanding view shows while its margin moves. A collapsing
		// view is hidden only on the last frame.
		view.setVisibility(View.VISIBLE);
	}

	/** Hides the given view to the bottom immediately (no animation). */
	public static void hideView(View view) {
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		if (params.bottomMargin == 0) {
			params.bottomMargin = -view.getHeight();
			view.requestLayout();
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			// Collapse example with fullHeight 200: at 0.25 the margin is 0 - 50 = -50. Expand
			// example from -200: at 0.25 the margin is -200 + 50 = -150.
			layoutParams.bottomMargin = initialMargin + (int) ((initialMargin == 0 ? -fullHeight : fullHeight) * interpolatedTime);
			view.requestLayout();
			animating = true;
		} else {
			// The last frame snaps to the exact target, because truncated frame values can stop
			// short of it.
			layoutParams.bottomMargin = initialMargin == 0 ? -fullHeight : 0;
			view.requestLayout();
			animating = false;
			if (hideOnEnd) view.setVisibility(View.GONE);
		}
	}
}
