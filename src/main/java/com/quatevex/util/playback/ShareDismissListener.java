/*
 * Closes the share dialog when the preview reports a close; the dismissal in turn triggers
 * recycling of the preview bitmap.
 */
package com.quatevex.util.playback;

import newv.szy.widget.OnCloseListener;

class ShareDismissListener implements OnCloseListener
{
	final ShareDialog owner;
	
	ShareDismissListener(ShareDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClose()
	{
		owner.dialog.dismiss();
	}
}
