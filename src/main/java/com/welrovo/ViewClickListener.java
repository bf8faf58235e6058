/*
 * Passes each click, with the clicked view, to MyActivity.togglePopup.
 */
package com.welrovo;

import android.view.View;

class ViewClickListener implements View.OnClickListener
{
	final MyActivity activity;

	ViewClickListener(final MyActivity this$0) {
		activity = this$0;
	}

	@Override
	public void onClick(final View view)
	{
		activity.togglePopup(view);
	}
}
