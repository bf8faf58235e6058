package com.quatevex.remote;

import android.app.Activity;
import android.text.TextUtils;

import com.app.core.SessionManager;
import com.quatevex.command.model.LoginInfo;
import com.quatevex.util.playback.DeviceInfo;

import newv.szy.util.PreferenceHelper;
import com.zentalix.R;

public class LoginManager {
    String deviceId;
    String userName = "";
    Activity activity;

    private String deviceCode;
    LoginListener listener = null;


    private String password = "";

    public LoginManager(Activity activity) {
        this.activity = activity;
        deviceCode = DeviceInfo.getDeviceId2(activity);
        deviceId = DeviceInfo.getAppVersion(activity);
        SessionManager.getInstance().setLastMessage(deviceId);
    }

    void doLogin(String isSetLastMess) {
        if (SessionManager.getInstance().getStreamManager().ensureConnected(2)) {

            LoginInfo resultInfo = SessionManager
                    .getInstance()
                    .getStreamManager().getClient().login(userName, password,
                            deviceCode, deviceId, 8L);
            if (resultInfo != null) {
                if (resultInfo.getResult() > 0) {
                    final PreferenceHelper preferenceHelper = new PreferenceHelper(
                            activity);
                    preferenceHelper.putString("mem-clear_username", userName);
                    preferenceHelper.putString("mem-clear_password", password);
                    SessionManager
                            .getInstance()
                            .setDeviceId(userName);
                    SessionManager
                            .getInstance()
                            .setCurrentAccount(resultInfo.getUserId());
                    SessionManager.getInstance().setToken(
                            resultInfo.getClubName());
                    SessionManager
                            .getInstance()
                            .setTimeoutMillis(resultInfo.getKeepLiveTime());
                    SessionManager.getInstance().parseFunctionList(
                            resultInfo.getModuleIdList(),
                            resultInfo.getModuleNameList(),
                            resultInfo.getUserType());

                    SessionManager
                            .getInstance()
                            .setCallId(resultInfo.getNowVersion());

                    SessionManager
                            .getInstance()
                            .setLocalAddress(resultInfo.getOemUpdateIp());
                    notifyListener(null, isSetLastMess);
                    if (SessionManager.getInstance().getFunctionValue("101") != null && ((!"demo".equals(userName)) && (!"babydemo"
                            .equals(userName)))) {
                        SessionManager.getInstance().getStreamManager().initModule(activity);
                    }
                    SessionManager.getInstance().getStreamManager().rememberLogin(userName, password, deviceCode, deviceId);
                    return;
                }
                // error message chosen by the server's result code
                String errorMessage = activity.getString(R.string.login_failed);
                switch (resultInfo.getResult()) {
                    case -5:
                        errorMessage = activity
                                .getString(R.string.login_error_expired);
                        break;
                    case -4:
                        errorMessage = activity
                                .getString(
                                        R.string.login_error_max_online,
                                        resultInfo.getMaxOnlineNum()
                                );
                        break;
                    case -3:
                        errorMessage = activity
                                .getString(R.string.login_error_disabled);
                        break;
                    case -2:
                        errorMessage = activity
                                .getString(R.string.login_error_password);
                        break;
                    case -1:
                        errorMessage = activity
                                .getString(R.string.login_error_user);
                        break;

                }

                notifyListener(errorMessage, isSetLastMess);
                return;
            }
            notifyListener(
                    activity.getString(R.string.login_no_reply),
                    isSetLastMess);
            return;
        }
        SessionManager.getInstance().setLastFunction("");
        notifyListener(
                activity.getString(R.string.login_control_unreachable),
                isSetLastMess);
    }

    final void showErrorDialog(String message, boolean tip,
                               String isSetLastMess) {

        activity.runOnUiThread(new ErrorDialogTask(this, message, tip, isSetLastMess)) ;

    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    void notifyListener(final String errorMessage, final String isSetLastMess) {
        activity.runOnUiThread(new LoginCallbackTask(this, errorMessage, isSetLastMess)) ;

    }

    /**
     * 账号登陆
     */
    public void login(final String userName, final String password) {
        this.userName = userName;
        this.password = password;
        if (!TextUtils.isEmpty(SessionManager.getInstance()
                .getLastFunction()) && !TextUtils.isEmpty(SessionManager.getInstance().getLastFunction().trim()) && SessionManager.getInstance().getSelectedChannel() != 0) {
            AutoLoginThread loginThread = new AutoLoginThread(this, userName);
            loginThread.start();
        } else {
            new ConnectThread(this, userName).start();
        }
    }

}
