/*
 * Responds to a message panel's show animation. At the start, the target panel becomes visible. At
 * the end, every tab button is re-enabled and the panel's tab is loaded by index. Panels one, two,
 * five, three and four map to indices 0, 1, 4, 2 and 3.
 */
package com.welrovo;

import android.view.View;
import android.view.animation.Animation;

class TabAnimationListener implements Animation.AnimationListener {
	
	TabAnimationListener(MessageActivity activity, View target) {
		this.activity = activity;
		this.target = target;
	}
	
	final MessageActivity activity;
	
	private final View target;
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-enables every child of the tab group, whatever state each child was in.
		for (int i = 0; i < activity.tabGroup.getChildCount(); i++) {
			activity.tabGroup.getChildAt(i).setEnabled(true);
		}
		// A target with any other id only gets the tabs re-enabled and loads nothing.
		switch (target.getId()) {
			case R.id.message_panel:
				activity.loadMessages(0, null, false);
				break;
			
			case R.id.message_panel2:
				activity.loadMessages(1, null, false);
				break;
			
			case R.id.message_panel5:
				activity.loadMessages(4, null, false);
				break;
			
			case R.id.message_panel3:
				activity.loadMessages(2, null, false);
				break;
			
			case R.id.message_panel4:
				activity.loadMessages(3, null, false);
				break;
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// The panel becomes visible as soon as the animation starts, so it is on screen while it
		// animates.
		target.setVisibility(View.VISIBLE);
	}
	
}
