package com.welrovo;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

/**
 * "Contact us" opens the feedback conversation, the same one the settings screen offers.
 */
class ContactClickListener implements View.OnClickListener {
	final AboutActivity activity;

	ContactClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new FeedbackAgent(this.activity).startFeedbackActivity();
	}
}
