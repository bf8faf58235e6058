/*
 * Stand-in for the Getui push SDK entry point com.igexin.slavesdk.MessageManager (the SDK and its push service
 * can't run here). Like the SDK it hands everything to the app as a broadcast
 * to the app's own receiver, action "com.igexin.sdk.action.<app id>", with the int extra "action" and the data:
 * 10001 = pass-through message (byte[] "payload"), 10002 = client id (String "clientid").
 * No Getui app id exists here: the package name stands in for it.
 * initialize() starts the "service": the first time it assigns this install a client id, kept in its own
 * preferences, and reports it (10002) as the SDK does after registering. A test delivers a push with sendPayload.
 */
package com.igexin.slavesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class MessageManager {
	private static final MessageManager instance = new MessageManager();
	private Context context;

	public static MessageManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
		SharedPreferences prefs = this.context.getSharedPreferences("igexin_standin", Context.MODE_PRIVATE);
		String clientId = prefs.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", clientId).commit();
		}
		sendClientId(clientId);
	}

	/** Delivers a pass-through message (action 10001) as the SDK does. */
	public void sendPayload(byte[] payload) {
		Intent intent = newIntent(10001);
		intent.putExtra("payload", payload);
		context.sendBroadcast(intent);
	}

	/** Reports the client id (action 10002). */
	private void sendClientId(String clientId) {
		Intent intent = newIntent(10002);
		intent.putExtra("clientid", clientId);
		context.sendBroadcast(intent);
	}

	private Intent newIntent(int action) {
		Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", action);
		return intent;
	}
}
