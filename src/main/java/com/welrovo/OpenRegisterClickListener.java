/*
 * Opens registration and finishes the login screen, so the login screen leaves the back stack.
 * Analytics event 102 is logged after finish, still using the activity as the context.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenRegisterClickListener implements View.OnClickListener {
	OpenRegisterClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivity(intent);
		// Briefly making the view focusable in touch mode lets it pull focus off the text fields
		// before switching back.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		activity.finish();
		MobclickAgent.onEvent(activity, String.valueOf(102));
	}
	
}
