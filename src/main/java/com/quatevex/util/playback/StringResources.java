package com.quatevex.util.playback;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application's resources in the current language: loaded once by the first screen and
 * loaded again when the system language changes (Receiver).
 */
public class StringResources {

	private static final StringResources instance = new StringResources();

	private Resources resources;

	public static StringResources getInstance() {
		return instance;
	}

	public synchronized void init(Context context) {
		if (resources == null) {
			reload(context);
		}
	}

	public synchronized void reload(Context context) {
		resources = context.getApplicationContext().getResources();
	}
}
