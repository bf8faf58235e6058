/*
 * Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (the served Umeng SDK can't run
 * here). It keeps in memory the events the app counts; the screen and timed-event reports are taken and
 * dropped. Nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	private static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static synchronized void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void onEventBegin(Context context, String eventId) {
	}

	public static void onEventEnd(Context context, String eventId) {
	}

	/** The event ids counted so far, in order. */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}
}
