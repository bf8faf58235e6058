/*
 * Animation listener that asks the adapter to redraw all rows once a panel's animation ends.
 */
package com.eldaro.list;

import android.view.animation.Animation;

class RefreshOnAnimationEnd implements Animation.AnimationListener{

	final LevelAdapter adapter;
	RefreshOnAnimationEnd(LevelAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// The redraw runs getView again, which places every panel from the cached flags
		// toggleExpanded set before the animation began.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
