/*
 * Splash screen that clears the session on create. Each time the window gains focus, it picks a
 * code and posts it to WelcomeHandler one second later. The code is 0 by default. When
 * StartActivityIndex is positive, it becomes 2 if auto-login is on and a user name and password
 * are stored, and 1 otherwise. On first use it is 3, which overrides the rest. markFirstUseDone
 * changes the stored first-use value so isFirstLaunch turns false.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.app.core.SessionManager;
import com.igexin.slavesdk.MessageManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import newv.szy.util.PreferenceHelper;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends Activity {
    private Handler handler;

    public WelcomeActivity() {
        handler = new WelcomeHandler(this);
    }

    private boolean isFirstLaunch() {
        // isfirst defaults to "0" when absent, so any launch before markFirstUseDone counts as
        // first; any other stored value means not first.
        SharedPreferences settings = getSharedPreferences("first-use", MODE_PRIVATE);
        String value = settings.getString("isfirst", "0");
        if (value.equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    final void markFirstUseDone() {
        SharedPreferences settings = getSharedPreferences("first-use", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("isfirst", "no");
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welcomeview);
        SessionManager.getInstance().clearSession(true);
        MessageManager.getInstance().initialize(getApplicationContext());
        Locale l = Locale.getDefault();
        String lang = l.getLanguage();
        if (lang.contains("zh")) {

        } else if (lang.contains("en")) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            PreferenceHelper pp = new PreferenceHelper(this);
            String username = pp.getString("UserName");
            String password = pp.getString("Password");
            int value = new PreferenceHelper(this).getInt("StartActivityIndex");
            int msg = 0;
            // The login check runs only when StartActivityIndex is positive. Otherwise the code
            // stays 0 unless this is the first launch.
            if (value > 0) {
                boolean autologin = new PreferenceHelper(this).isAutoLogin("autologin");
                if(autologin && (!TextUtils.isEmpty(username)) && (!TextUtils.isEmpty(password))) {
                    // The stored user name is passed to setServerUrl and the password to
                    // setIpAddress, and both are copied under the mem-clear keys.
                    SessionManager.getInstance().setServerUrl(username);
                    SessionManager.getInstance().setIpAddress(password);
                    pp.putString("mem-clear_username", username);
                    pp.putString("mem-clear_password", password);
                    msg = 2;
                } else {
                    // Auto-login is switched off, so later starts also take code 1 until it is
                    // turned on again.
                    new PreferenceHelper(this).putBoolean("autologin", false);
                    msg = 1;
                }
            }
            
            if (isFirstLaunch()) {
                msg = 3;
            }

            // The width is read once the window has focus and stored as BsWrapWidth.
            int wrapWidth = WelcomeActivity.this.findViewById(R.id.linearLayoutWrap).getWidth();
            new PreferenceHelper(this).putInt("BsWrapWidth", wrapWidth);
            // Each focus gain posts another delayed message.
            handler.sendEmptyMessageDelayed(msg, 1000);
        }
    }

}
