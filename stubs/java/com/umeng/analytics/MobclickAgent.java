/*
 * Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (the served Umeng SDK can't run
 * here). It keeps in memory what the app reports: the screens resumed and paused,
 * the events counted, and the time between onEventBegin and onEventEnd of a timed event. Nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	private static final List<String> events = new ArrayList<String>();
	private static final Map<String, Long> begun = new HashMap<String, Long>();
	private static final Map<String, Long> durations = new HashMap<String, Long>();
	private static String resumedPage;

	public static synchronized void onResume(Context context) {
		resumedPage = context.getClass().getName();
	}

	public static synchronized void onPause(Context context) {
		if (context.getClass().getName().equals(resumedPage)) {
			resumedPage = null;
		}
	}

	public static synchronized void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static synchronized void onEventBegin(Context context, String eventId) {
		begun.put(eventId, System.currentTimeMillis());
	}

	public static synchronized void onEventEnd(Context context, String eventId) {
		Long start = begun.remove(eventId);
		if (start != null) {
			durations.put(eventId, System.currentTimeMillis() - start);
		}
	}

	/** The event ids counted so far, in order. */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}

	/** Duration in ms of the last completed timed event, or null. */
	public static synchronized Long getDuration(String eventId) {
		return durations.get(eventId);
	}

	/** Class name of the screen resumed and not yet paused, or null. */
	public static synchronized String getResumedPage() {
		return resumedPage;
	}
}
