/*
 * When the history popup closes, resets the drop-down button to its down arrow. It reaches the
 * activity through the toggle listener that created the popup.
 */
package com.welrovo;

import android.widget.PopupWindow;

class ToggleDismissListener implements PopupWindow.OnDismissListener {
	ToggleDismissListener(DropdownToggleClickListener toggleListener) {
		this.toggleListener = toggleListener;
	}
	
	final DropdownToggleClickListener toggleListener;
	
	@Override
	public void onDismiss() {
		toggleListener.activity.dropdownButton.setBackgroundResource(R.drawable.back_down);
	}
	
}
