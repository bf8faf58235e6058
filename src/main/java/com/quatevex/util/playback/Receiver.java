/*
 * Reloads the StringResources singleton when the system locale changes; any other broadcast only
 * produces the log lines.
 */
package com.quatevex.util.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("test", "hello");
		// compareTo returns 0 only when the action string equals ACTION_LOCALE_CHANGED.
		if (intent.getAction().compareTo(Intent.ACTION_LOCALE_CHANGED) == 0){
			Log.d("test", "received ACTION_LOCALE_CHANGED");
			StringResources.getInstance().reload(context);
		}
	}

}
