package com.quatevex.remote;

import android.util.Log;

import com.app.core.SessionManager;
import com.quatevex.client.MasterServerClient;
import com.quatevex.command.model.ConnectResult;
import com.zentalix.R;

public class ConnectThread extends Thread {

   private String isSetLastMess;

     final LoginManager loginManager;

     public ConnectThread(LoginManager loginHelper, String str) {
          this.loginManager = loginHelper;
          this.isSetLastMess = str;
     }

     @Override
     public void run() {
          Log.d("789", "连接总控");
          Log.d("789", this.loginManager.userName);
          ConnectResult connectResult = new MasterServerClient().connect(this.loginManager.userName, this.loginManager.deviceId, 6L, this.loginManager.activity);
          if (connectResult != null) {
               if (connectResult.getResultCode() == 1) {
                    SessionManager.getInstance().setLastFunction(connectResult.getIp());
                    SessionManager.getInstance().setSelectedChannel(connectResult.getPort());
                    this.loginManager.doLogin(this.isSetLastMess);
               } else if (connectResult.getResultCode() == 5) {
                    SessionManager.getInstance().setLastFunction(connectResult.getIp());
                    SessionManager.getInstance().setSelectedChannel(connectResult.getPort());
                    this.loginManager.showErrorDialog(connectResult.getMessage(), true, this.isSetLastMess);
               } else if (connectResult.getResultCode() == 4) {
                    this.loginManager.showErrorDialog(connectResult.getMessage(), false, this.isSetLastMess);
               } else {
                    this.loginManager.notifyListener(this.loginManager.activity.getString(R.string.login_master_refused), this.isSetLastMess);
               }
          } else {
               this.loginManager.notifyListener(this.loginManager.activity.getString(R.string.login_master_unreachable), this.isSetLastMess);
          }
          super.run();
     }
}
