/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (MobTech's jars are not served).
 * It hands out one Platform per name, as the SDK does.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/** The SDK reads its app key here; the stand-in has none to read. */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(context.getApplicationContext(), name);
			platforms.put(name, platform);
		}
		return platform;
	}
}
