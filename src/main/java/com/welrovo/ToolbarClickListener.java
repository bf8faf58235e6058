/*
 * Forwards a toolbar click to DemoActivity.toggleDropdown, passing the clicked view.
 */
package com.welrovo;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
	final DemoActivity activity;

	ToolbarClickListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.toggleDropdown(view);
	}
}
