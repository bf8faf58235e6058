/*
 * On tap, opens the message screen. The login screen is not finished, so it stays underneath.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

class OpenMessageClickListener implements View.OnClickListener {
	OpenMessageClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MessageActivity.class);
		activity.startActivity(intent);
	}
	
}
