/*
 * When a popup closes, puts the down-arrow drawable back on the drop-down button, undoing the up
 * arrow set by DropdownToggleClickListener.
 */
package com.welrovo;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	PopupDismissListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onDismiss() {
		activity.dropdownButton.setBackgroundResource(R.drawable.back_down);
	}
	
}
