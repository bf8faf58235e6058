/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity: the
 * activity WeChat calls back (<package>.wxapi.WXEntryActivity). It reads the request from the intent as WeChat
 * sends it, extra "_wxapi_command_type": 3 = get message from WeChat, 4 = show message from WeChat, whose media
 * object is named by "_wxobject_identifier_" (the WXAppExtendObject class name here), hands it to the matching
 * method and finishes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		if (WXAppExtendObject.class.getName().equals(intent.getStringExtra("_wxobject_identifier_"))) {
			msg.mediaObject = new WXAppExtendObject();
		}
		switch (intent.getIntExtra("_wxapi_command_type", 0)) {
		case 3:
			onGetMessageFromWXReq(msg);
			break;
		case 4:
			onShowMessageFromWXReq(msg);
			break;
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
