/*
 * Runnable posted after a failed auto-login; it opens LoginActivityNew and finishes the auto-login
 * activity so it is removed from the back stack.
 */
package com.welrovo;

import android.content.Intent;

class LoginRedirectTask
    implements Runnable {

    final AutoLoginCallback callback;

    LoginRedirectTask(AutoLoginCallback autologincallback) {
        callback = autologincallback;
    }

    public void run() {
        android.content.Intent intent = new Intent(callback.activity, LoginActivityNew.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}
