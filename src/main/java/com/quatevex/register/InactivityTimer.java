package com.quatevex.register;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scan screen when it has been left open for five minutes, so the camera is not kept
 * running forever.
 */
final class InactivityTimer {

	private static final long INACTIVITY_SECONDS = 5 * 60;

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

	InactivityTimer(final Activity activity) {
		timer.schedule(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, INACTIVITY_SECONDS, TimeUnit.SECONDS);
	}

	void shutdown() {
		timer.shutdownNow();
	}
}
