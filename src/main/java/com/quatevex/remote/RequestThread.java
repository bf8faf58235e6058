package com.quatevex.remote;

import android.text.TextUtils;

import com.app.core.SessionManager;

import java.util.HashMap;

class RequestThread extends Thread {
     private final String account;
     private final String deviceCode;
     private final String password;
     final ResultDispatcher dispatcher;

     RequestThread(ResultDispatcher resultDispatcher, String str, String str2, String str3) {
          this.dispatcher = resultDispatcher;
          this.account = str;
          this.password = str2;
          this.deviceCode = str3;
     }

     @Override
     public void run() {
          HashMap<String, String> map = SessionManager.getInstance().getStreamManager().getClient().submitRequest(this.account, this.password, this.deviceCode, 3L);
          if (map == null || TextUtils.isEmpty(map.get("result"))) {
               this.dispatcher.notifyResult(0, null);
          } else {
               this.dispatcher.notifyResult(Integer.valueOf(map.get("result")).intValue(), map.get("message"));
          }
     }
}
