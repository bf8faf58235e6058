/*
 * Shows the given text in a long-duration toast.
 */
package com.quatevex.util.playback;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {


	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

}
