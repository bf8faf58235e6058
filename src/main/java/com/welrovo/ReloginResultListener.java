/*
 * Handles the result of a login started from MyActivity. On success it restores the session and
 * marks the activity logged in. It then either runs the deferred reload or closes the progress
 * dialog. A non-empty error closes the screen and opens the login screen with the message. Every
 * path clears credentialsChanged and ends the pull-to-refresh animation.
 */
package com.welrovo;

import android.content.Intent;
import android.text.TextUtils;

import com.app.core.SessionManager;
import com.quatevex.remote.LoginListener;
import com.utility.LoginCredentials;

class ReloginResultListener implements LoginListener {
    final MyActivity activity;

    ReloginResultListener(MyActivity this$0) {
        activity = this$0;
    }

    @Override
    public void onLoginResult(String errorMessage, String response) {
        if (errorMessage == null) {
            // The saved history of this account is loaded before any reload.
            SessionManager.getInstance().loadHistory(activity.activity);
            SessionManager.getInstance().setRecording(false);
            activity.autoLoad = true;
            LoginCredentials credentials = new LoginCredentials(
                    SessionManager.getInstance().getServerUrl(),
                    SessionManager.getInstance().getIpAddress(),
                    true
            );
            SessionManager.getInstance().setListener(credentials);
            // needsInitialLoad is set by PullRefreshListener when a refresh came in during login.
            // It is consumed here once.
            if (activity.needsInitialLoad) {
                activity.relogin();
                activity.needsInitialLoad = false;
            } else {
                activity.dialogHelper.dismiss();
            }
        } else if (!TextUtils.isEmpty(errorMessage)) {
            activity.dialogHelper.dismiss();
            activity.finish();
            Intent intent = new Intent(activity, LoginActivityNew.class);
            intent.putExtra("errormsg", errorMessage);
            activity.startActivity(intent);
        }

        activity.credentialsChanged = false;
        activity.nodeListView.onRefreshComplete();
    }
}
