/*
 * Dismisses the popup when a touch lands outside it, and returns false so the event still goes on
 * to the popup's own handling.
 */
package newv.szy.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupTouchListener implements View.OnTouchListener {
	private final PopupWindow	popupWindow;
	
	PopupTouchListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popupWindow.dismiss();
		}
		return false;
	}
	
}
