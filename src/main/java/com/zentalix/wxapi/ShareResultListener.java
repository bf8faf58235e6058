package com.zentalix.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.zentalix.R;

import java.util.HashMap;

public class ShareResultListener implements Handler.Callback, PlatformActionListener {
	private Context context;

	public ShareResultListener(Context con) {
		this.context = con;
	}

	/**
	 * Maps ShareSDK action codes to names for log text; unlisted codes give "UNKNOWN".
	 */
	public String getActionName(int action) {
		String actionName=null;
		switch (action) {
		case 1:
			actionName = "ACTION_AUTHORIZING";
			break;
		case 2:
			actionName = "ACTION_GETTING_FRIEND_LIST";
			break;
		case 6:
			actionName = "ACTION_FOLLOWING_USER";
			break;
		case 5:
			actionName = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case 9:
			actionName = "ACTION_SHARE";
			break;
		case 7:
			actionName = "ACTION_TIMELINE";
			break;
		case 8:
			actionName = "ACTION_USER_INFOR";
			break;
		default:
			actionName = "UNKNOWN";
			break;
		}
		return actionName;
	}

	/**
	 * isUrl picks whether filepath is sent as a remote image URL or a local file path.
	 */
	public void shareToWechat(String filepath, int shareType, boolean isUrl) {
		ShareParams sp = new ShareParams();
		sp.setTitle("星光分享");
		sp.setText(context.getString(R.string.sharecamera));
		sp.setShareType(shareType);
		sp.setExtInfo("ShareSDK received an app message from wechat client");
		if (isUrl) {
			sp.setImageUrl(filepath);
		} else {
			sp.setImagePath(filepath);
		}
		Platform wxFriends = ShareSDK.getPlatform(context, "Wechat");
		wxFriends.setPlatformActionListener(this);
		wxFriends.share(sp);
	}

	/**
	 * Runs on the UI thread via UIHandler; arg1 is 1 success, 2 error, 3 cancel, arg2 the action
	 * code. Only errors show a toast.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		String text = getActionName(msg.arg2);
		switch (msg.arg1) {
		case 1: {
			// 成功
			Platform plat = (Platform) msg.obj;
			text = plat.getName() + " completed at " + text;
		}
			break;
		case 2: {
			// 失败
			if ("WechatClientNotExistException".equals(msg.obj.getClass()
					.getSimpleName())) {
				text = context.getString(R.string.wechat_client_inavailable);
			} else if ("WechatTimelineNotSupportedException".equals(msg.obj
					.getClass().getSimpleName())) {
				text = context.getString(R.string.wechat_client_inavailable);
			} else {
				text = context.getString(R.string.share_failed);
			}
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
			break;
		case 3: {
			// 取消
			Platform plat = (Platform) msg.obj;
			text = plat.getName() + " canceled at " + text;
		}
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// 取消
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// 成功
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// 失败
		t.printStackTrace();

		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
}
