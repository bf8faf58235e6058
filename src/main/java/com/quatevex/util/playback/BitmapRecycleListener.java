/*
 * Frees the preview bitmap of a share dialog once that dialog is dismissed, so its pixel memory is
 * released together with the dialog.
 */
package com.quatevex.util.playback;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class BitmapRecycleListener implements DialogInterface.OnDismissListener
{
	final ShareDialog owner;
	private final Bitmap bitmap;
	
	BitmapRecycleListener(ShareDialog owner, Bitmap bitmap)
	{
		this.owner = owner;
		this.bitmap = bitmap;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		if(bitmap != null)
		{
			bitmap.recycle();
		}
	}
}
