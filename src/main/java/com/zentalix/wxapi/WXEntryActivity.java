package com.zentalix.wxapi;

import android.content.ComponentName;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * Any message from WeChat relaunches this app through its launcher intent.
 */
public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Intent iLaunchMyself = getPackageManager()
				.getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);

	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only app-extension messages open the welcome screen; the object's contents are not read.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.zentalix",
					"com.welrovo.WelcomeActivity"));
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		}
	}

}
