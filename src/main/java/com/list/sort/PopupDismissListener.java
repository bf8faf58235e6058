/*
 * Resets the SharePopup's icon to the downward image whenever its popup window closes, for any
 * reason.
 */
package com.list.sort;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final SharePopup owner;

	PopupDismissListener(SharePopup popup)
	{
		owner = popup;
	}

	public void onDismiss()
	{
		owner.icon.setImageResource(R.drawable.downward);
	}
}
