/*
 * Starts a normal login with the entered credentials, except for two demo accounts. For those, it
 * records the demo name and opens the demo screen instead. In every case it then takes focus
 * itself and hides the keyboard.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import newv.szy.util.PreferenceHelper;

class LoginButtonClickListener implements View.OnClickListener {
	LoginButtonClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		String username = activity.usernameField.getText().toString();
		String password = activity.passwordField.getText().toString();
		// 检查是否为DEMO用户
		String user_lower = username.toLowerCase();
		String pwd_lower = password.toLowerCase();
		boolean isDemoUser = false;
		// The match ignores case, so "Demo"/"DEMO" matches. A demo username with any other
		// password goes through normal login.
		if (user_lower.equals("demo") && pwd_lower.equals("demo")
				|| user_lower.equals("babydemo") && pwd_lower.equals("babydemo")) {
			isDemoUser = true;
		}
		if (!isDemoUser) {
			activity.startLogin();
			MobclickAgent.onEvent(activity, String.valueOf(101));
		} else {
			PreferenceHelper helper = new PreferenceHelper(activity.activity);
			// The lowercased name is saved under the ui-demo-account key before the demo screen
			// starts.
			helper.putString("ui-demo-account", user_lower);
			Intent intent = new Intent(activity, DemoActivity.class);
			activity.startActivity(intent);
		}
		// Making the button focusable in touch mode for a moment lets it pull focus off the text
		// fields. It is then switched back before the keyboard is hidden.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);
		activity.hideKeyboard(v);
	}
	
}
