/*
 * Share-menu button handler that sends the stored text through shareToWechat with arguments 7 and
 * false, then closes the share menu.
 */
package com.welrovo;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zentalix.wxapi.ShareResultListener;

class ShareClickListener2 implements View.OnClickListener {
	final VideoPlayActivity activity;
	private final String shareText;
	private final OnekeyShare shareMenu;

	ShareClickListener2(VideoPlayActivity paramVideoPlayActivity,
			String paramString, OnekeyShare paramOnekeyShare) {
		this.activity = paramVideoPlayActivity;
		this.shareText = paramString;
		this.shareMenu = paramOnekeyShare;
	}

	public void onClick(View paramView) {
		new ShareResultListener(this.activity).shareToWechat(
				this.shareText, 7, false);
		// The menu is finished after the share call returns, unless that call throws.
		this.shareMenu.finish();
	}
}
