/*
 * Runnable posted after a successful auto-login; when its delay ends, it calls the activity's
 * relogin.
 */
package com.welrovo;

class AutoLoginDelayTask
    implements Runnable {

    final AutoLoginCallback callback;

    AutoLoginDelayTask(AutoLoginCallback autologincallback) {
        callback = autologincallback;
    }

    public void run() {
        callback.activity.relogin();
    }
}
