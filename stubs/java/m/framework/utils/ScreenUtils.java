/*
 * Stand-in for the ShareSDK "MobTools" class m.framework.utils.ScreenUtils (the ShareSDK jars are not served).
 */
package m.framework.utils;

import android.content.Context;

public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
