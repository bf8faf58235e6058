/*
 * On tap, opens the server address settings screen. The login screen stays underneath, and no
 * analytics event is recorded.
 */
package com.welrovo;

import android.content.Intent;
import android.view.View;

class OpenServerAddrClickListener implements View.OnClickListener {

	OpenServerAddrClickListener(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ServerAddrSetActivity.class);
		activity.startActivity(intent);
	}
	
}
