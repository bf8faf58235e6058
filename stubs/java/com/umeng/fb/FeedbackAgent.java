/*
 * Stand-in for the Umeng feedback SDK class com.umeng.fb.FeedbackAgent (the served Umeng SDK can't run here, see
 * CONVENTIONS.md "Stand-ins"). The SDK's own feedback screen is not part of the app, so startFeedbackActivity only
 * counts that the screen was asked for.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	private static int feedbackRequests;

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		synchronized (FeedbackAgent.class) {
			feedbackRequests++;
		}
	}

	/** How many times the feedback screen was asked for. */
	public static synchronized int getFeedbackRequests() {
		return feedbackRequests;
	}
}
