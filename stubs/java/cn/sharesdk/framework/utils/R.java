/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.utils.R, of which the app calls
 * only getCachePath: the SDK's cache folder for a category (the root when null), created if missing, ending in "/".
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

	public static String getCachePath(Context context, String category) {
		File dir = new File(context.getCacheDir(), "ShareSDK");
		if (category != null) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
