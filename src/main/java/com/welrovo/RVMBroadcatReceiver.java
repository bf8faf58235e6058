/*
 * Answers a "szy.rvm.request.userinfo" broadcast by reading the saved login string and
 * broadcasting it back to one package.
 */
package com.welrovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class RVMBroadcatReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored.
		if (action.equals("szy.rvm.request.userinfo")) {
			SharedPreferences sp = context.getSharedPreferences("logindata",
					Context.MODE_PRIVATE);
			// If nothing is saved under "LoginInfo", this is an empty string and the reply is
			// still sent.
			String userinfo = sp.getString("LoginInfo", "");
			Intent i = new Intent();
			i.setAction("szy.rvm.response.userinfo");
			i.setPackage("com.shenzy.rvm");
			i.putExtra("userinfo", userinfo);
			// Lets the reply reach the target package even while it is stopped.
			i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			context.sendBroadcast(i);
		}
	}
}
