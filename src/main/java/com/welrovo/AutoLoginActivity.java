/*
 * Logs in with the username and password passed in the intent, after showing both on screen.
 * performLogin first checks the network and tears down the current stream, socket and session. It
 * then hands the login to a LoginManager, and the result goes to AutoLoginCallback. relogin marks
 * the user as logged in and moves on to TabActivity, while saveLoginInfo records the user at the
 * head of a saved list.
 */
package com.welrovo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.widget.TextView;

import com.app.core.SessionManager;
import com.quatevex.remote.LoginManager;
import com.ui.base.BaseActivity;

import newv.szy.util.PreferenceHelper;

public class AutoLoginActivity extends BaseActivity {
	String userName, password;
	long loginStartTime = 0L;
	int loginTimeout = 3000;
	LoginManager loginTask2;

	// puts this user's entry at the front of the saved login list
	final void saveLoginInfo() {
		new PreferenceHelper(this).putBoolean("autologin", true);
		SharedPreferences sp = getSharedPreferences("logindata", 0);
		SharedPreferences.Editor editor = sp.edit();
		// Entries have the form name:secret:1:1; and sit back to back. For example, for user bob,
		// "bob:p:1:1;amy:q:1:1;" becomes "amy:q:1:1;" before bob's new entry is put in front.
		String logins = sp.getString("LoginInfo", "");
		if (logins.startsWith(userName + ":")) {
			int pos = logins.indexOf(";");
			// When the ';' lies within two characters of the end, as with a lone "bob:p:1:1;" (';'
			// at 9, 9+3 > 10), the whole string is dropped.
			if (pos + 3 > logins.length())
				logins = "";
			else
				logins = logins.substring(pos + 1);
		} else if (logins.contains(";" + userName + ":")) {
			// A match further in is cut out: the text up to and including the ';' before it is
			// kept, and then everything after the entry's own ';'.
			int pos = logins.indexOf(";" + userName + ":");
			String str = logins.substring(0, pos + 1);
			String rest = logins.substring(pos + 1);
			rest = rest.substring(rest.indexOf(";") + 1);
			logins = str + rest;
		}
		// Writing the new entry first puts it at the head of the list; commit saves synchronously.
		editor.putString("LoginInfo", this.userName + ":" + this.password + ":1:1;" + logins);
		editor.commit();
	}

	private void performLogin() {
		// Without a usable network the screen closes at once.
		if (!checkNetwork().booleanValue()) {
			showWarning(getString(R.string.message_network_error));
			finish();
			return;
		}

		// The old stream, socket and session are stopped before the new login, so nothing from a
		// previous connection carries over.
		SessionManager.getInstance().getStreamManager().stop();
		SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
		SessionManager.getInstance().clearSession(false);
		SessionManager.getInstance().setDeviceName(userName);
		SessionManager.getInstance().setServerUrl(userName);
		SessionManager.getInstance().setIpAddress(password);
		loginTask2 = new LoginManager(activity);
		loginTask2.setListener(new AutoLoginCallback(this));
		loginTask2.login(userName, password);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.auto_login);

		findViewById(R.id.btn_sub_title_left).setOnClickListener(new FinishOnClickListener(this));
		TextView titleText = (TextView) findViewById(R.id.txt_sub_title);
		titleText.setText(R.string.text_attempt_login);

		userName = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		
		String user = "<font color='#9f9f9f'>" +
			"<b>"	+ getString(R.string.user_name)		+ "："	+ "</b>" +
				"</font>" +  
				"<font color='#262626'>" +
			"<b>" 	+ userName	+ "</b>" +
				"</font>";
		
		String pwd = "<font color='#9f9f9f'>" +
				"<b>"	+ getString(R.string.text_authentication)	+ "："	+ "</b>" +
					"</font>" +  
					"<font color='#262626'>" +
				"<b>" 	+ password	+ "</b>" +
					"</font>";
		
		((TextView) findViewById(R.id.text_username)).setText(Html.fromHtml(user));
		((TextView) findViewById(R.id.text_password)).setText(Html.fromHtml(pwd));
		
		loginStartTime = System.currentTimeMillis();
		performLogin();
	}

	@Override
	protected void initData() {
		
	}
	
	/**
	 * "connectivity" is the connectivity service name. The method returns true only for an active
	 * network that reports itself available; otherwise it shows a warning and returns false.
	 */
	public Boolean checkNetwork() {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
		if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()))
			return Boolean.valueOf(true);
		showWarning(getBaseContext().getString(R.string.message_network_exception));
		return Boolean.valueOf(false);
	}

	public void relogin() {
		new PreferenceHelper(this).putBoolean("HasLogin", true);
		startActivity(new Intent(this, TabActivity.class));
		finish();
	}

	protected void onResume() {
		// Alarms are turned off on the session each time the screen resumes.
		SessionManager.getInstance().setAlarmEnabled(false);
		super.onResume();
	}
}
