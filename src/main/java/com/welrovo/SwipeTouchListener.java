/*
 * Drags the tab strip sideways with the finger. It scrolls by the x distance between consecutive
 * move events and updates the scroll arrows after each step.
 */
package com.welrovo;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
	SwipeTouchListener(MessageActivity activity) {
		this.activity = activity;
		// -1 means there is no previous move sample. It is set here and again whenever the finger
		// lifts.
		this.lastRawX = -1;
	}
	
	final MessageActivity activity;
	
	float lastRawX;
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_UP:
				lastRawX = -1;
				break;
			
			case MotionEvent.ACTION_MOVE:
				if (lastRawX == -1) {
					lastRawX = motionEvent.getRawX();
				} else {
					// Moving the finger left lowers rawX and gives a positive delta: rawX 300 then
					// 280 scrolls by 20.
					float movedx = lastRawX - motionEvent.getRawX();
					activity.tabScroll.smoothScrollBy((int)movedx, 0);
					activity.updateScrollArrows();
					lastRawX = motionEvent.getRawX();
				}
				break;
		}
		// Always returns true, so the event is consumed and the view's own touch handling does not
		// run.
		return true;
	}
	
}
