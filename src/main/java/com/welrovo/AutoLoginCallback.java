/*
 * Handles the result of an automatic login. A null error records the device name, saves login info
 * and schedules relogin so that the whole wait lasts at least loginTimeout. A non-empty error
 * shows the message and opens the login screen two seconds later.
 */
package com.welrovo;

import android.text.TextUtils;

import com.app.core.SessionManager;
import com.quatevex.remote.LoginListener;

class AutoLoginCallback
    implements LoginListener {

    final AutoLoginActivity activity;

    AutoLoginCallback(AutoLoginActivity activity1) {
        activity = activity1;
    }

    public void onLoginResult(String s, String s1) {
        if (s == null) {
            SessionManager.getInstance().setDeviceName(activity.userName);
            activity.saveLoginInfo();
            long l = 0L;
            // The remaining delay is the timeout minus the elapsed time. For example, a 3000 ms
            // timeout with 1200 ms elapsed gives 1800 ms; a non-positive elapsed time or an
            // overrun gives 0.
            long l1 = System.currentTimeMillis() - activity.loginStartTime;
            if (l1 > 0L && activity.loginTimeout - l1 > 0L)
                l = activity.loginTimeout - l1;
            activity.findViewById(R.id.auto_login_root).postDelayed(new AutoLoginDelayTask(this), l);
        } else
        if (!TextUtils.isEmpty(s)) {
            activity.showWarning(s);
            activity.findViewById(R.id.auto_login_root).postDelayed(new LoginRedirectTask(this), 2000L);
            return;
        }
    }
}
