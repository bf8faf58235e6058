package com.quatevex.remote;

public class AutoLoginThread extends Thread {
   private String isSetLastMess;
   final LoginManager loginManager;

     public AutoLoginThread(LoginManager loginHelper, String str) {
          this.loginManager = loginHelper;
          this.isSetLastMess = str;
     }

     @Override
     public void run() {
          this.loginManager.doLogin(this.isSetLastMess);
          super.run();
     }
}
