/*
 * Opens password retrieval over the login screen, which is kept, then moves focus to the tapped
 * view and logs analytics event 103.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenRetrievePwdClickListener implements View.OnClickListener {
	OpenRetrievePwdClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RetrievePwdActivity.class);
		activity.startActivity(intent);
		// Briefly making the view focusable in touch mode lets it take focus from the text fields,
		// then it is switched back.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		MobclickAgent.onEvent(activity, String.valueOf(103));
	}
}
