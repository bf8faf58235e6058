/*
 * Stand-in for the Umeng feedback SDK class com.umeng.fb.FeedbackAgent (the served Umeng SDK can't run here).
 * startFeedbackActivity shows the feedback conversation in its plainest form, a dialog on the context it was given
 * with an input and a send button; each message sent is kept in memory (getSent). Nothing is sent anywhere.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {
	private static final List<String> sent = new ArrayList<String>();

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						synchronized (sent) {
							sent.add(input.getText().toString());
						}
					}
				}).show();
	}

	/** The messages sent so far, oldest first. */
	public static List<String> getSent() {
		synchronized (sent) {
			return new ArrayList<String>(sent);
		}
	}
}
