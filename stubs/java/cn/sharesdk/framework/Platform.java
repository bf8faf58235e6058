/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform and Platform.ShareParams (MobTech's jars are not served).
 * share() does what the SDK does up to handing the message to the client app:
 * a WeChat platform needs the WeChat client (package com.tencent.mm) installed, else it reports
 * WechatClientNotExistException; otherwise the share is recorded (getShared) and reported complete.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final String name;
	private PlatformActionListener listener;
	private final List<ShareParams> shared = new ArrayList<ShareParams>();

	Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (name.startsWith("Wechat") && !isInstalled("com.tencent.mm")) {
			if (listener != null) {
				listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
			}
			return;
		}
		synchronized (shared) {
			shared.add(params);
		}
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** What this platform was asked to share, in order. */
	public List<ShareParams> getShared() {
		synchronized (shared) {
			return new ArrayList<ShareParams>(shared);
		}
	}

	private boolean isInstalled(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static class ShareParams {
		private final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}

		public void setExtInfo(String extInfo) {
			values.put("extInfo", extInfo);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setImagePath(String imagePath) {
			values.put("imagePath", imagePath);
		}

		public HashMap<String, Object> toMap() {
			return new HashMap<String, Object>(values);
		}
	}
}
