/*
 * Receives a newly registered user name from a broadcast's "new_user" extra and puts it into the
 * login form. It goes into the id field when the activity has device info, otherwise into the
 * username field. The matching password field is cleared in either case.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

class NewUserReceiver extends BroadcastReceiver {
	NewUserReceiver(LoginActivityNew activity) {
		this.activity = activity;
	}
	
	final LoginActivityNew activity;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String username = intent.getStringExtra("new_user");
		// The non-null devInfo check chooses the device form over the account form.
		if (activity.devInfo != null) {
			TextView tv = (TextView)activity.findViewById(R.id.id_field);
			tv.setText(username);
			activity.devicePasswordField.setText("");
		}
		else {
			activity.usernameField.setText(username);
			activity.passwordField.setText("");
		}
	}
	
}
