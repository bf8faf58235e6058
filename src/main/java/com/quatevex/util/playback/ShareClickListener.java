/*
 * Starts an interactive share from the dialog's share button: it logs the tap, then calls share
 * with silent off and no preset platform.
 */
package com.quatevex.util.playback;

import android.util.Log;
import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final ShareDialog owner;
	
	ShareClickListener(ShareDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		Log.d("share", "ShareSDK onClick");
		owner.share(false, null);
	}
}
