/*
 * Handles the custom send entry of a share request. It passes the dialog's stored image path to
 * ShareResultListener.shareToWechat with fixed arguments, then finishes the share request.
 */
package com.quatevex.util.playback;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zentalix.wxapi.ShareResultListener;

class ShareSendListener implements View.OnClickListener
{
	final ShareDialog owner;
	private final OnekeyShare share;
	
	ShareSendListener(ShareDialog owner, OnekeyShare share)
	{
		this.owner = owner;
		this.share = share;
	}
	
	@Override
	public void onClick(View v)
	{
		new ShareResultListener(owner.context).shareToWechat(owner.imagePath, 2, false);
		share.finish();
	}
}
